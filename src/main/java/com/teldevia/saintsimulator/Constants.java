/*
 * Declares an empty final class with no fields or methods.
 */
package com.teldevia.saintsimulator;

public final class Constants {
}
