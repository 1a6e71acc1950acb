/*
 * DAO interface for UserDbto that supplies its namespace and empty instance, adds a search built
 * from optional filters, and declares selectUsersList for an implementing class.
 */
package com.braletor.purpose.fire.dao;

import com.braletor.framework.model.dao.style2.SiteDefaultBaseDao;
import com.braletor.framework.util.params.MapParams;
import com.braletor.purpose.fire.model.dbto.UserDbto;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public interface UserDao extends SiteDefaultBaseDao<UserDbto> {

    default String getNamespace() {
        return UserDao.class.getName();
    }

    @Override
    default UserDbto createEmptyInstance() {
        return new UserDbto();
    }

    default List<UserDbto> selectUserByOptional(Optional<Date> fromDateOptional, Optional<Date> toDateOptional,
                                                Optional<String> nameOptional, Optional<String> identityOptional,
                                                Optional<String> phoneOptional) {
        // Every filter goes through an IfPresent builder method that takes the Optional itself;
        // the one fixed setting is the descending f_create_date order.
        return selectByMap(
                MapParams.build()
                        .dateRangeIfPresent("f_create_date", fromDateOptional, toDateOptional)
                        .paramIfPresent("name", nameOptional)
                        .paramIfPresent("identity", identityOptional)
                        .paramIfPresent("phone", phoneOptional)
                        .descBy("f_create_date"));
    }

    List<UserDbto> selectUsersList();
}
