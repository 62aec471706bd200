/*
 * Contract for listing, saving, finding and deleting saved teams; lookup and delete address a team
 * by its creation time.
 */
package com.teldevia.saintsimulator.dao;

import java.sql.SQLException;
import java.util.List;

public interface TeamDao {

    public List<TeamBean> getAllTeams() throws SQLException;

    public boolean deleteByCreateTime(long createTime) throws SQLException;

    public boolean saveTeam(TeamBean teamBean) throws SQLException;

    public TeamBean getByCreateTime(long createTime) throws SQLException;

}
