/*
 * Spring repository for UserDbto. Its one query, selectUsersList, reads a keyword set for the
 * listUserFilter key from the injected ThreadKeywordLikeFilter and, when one is present, adds a
 * filter over three columns. It then calls the inherited selectByMap.
 */
package com.braletor.purpose.fire.dao.Impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.params.ThreadKeywordLikeFilter;
import com.braletor.purpose.fire.dao.UserDao;
import com.braletor.purpose.fire.model.dbto.UserDbto;
import com.braletor.purpose.fire.model.type.DaoSmartFilterType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserDaoImpl extends SiteDefaultBaseDaoImpl<UserDbto> implements UserDao {
    @Autowired
    private ThreadKeywordLikeFilter threadKeywordLikeFilter;
    @Override
    public List<UserDbto> selectUsersList() {
        MapParams params = MapParams.build();
        // With no keywords present, the params stay as built, so selectByMap runs without any of
        // the phone, name or identity conditions.
        threadKeywordLikeFilter.queryKeyword(DaoSmartFilterType.listUserFilter.name())
                .ifPresent(
                        keywords -> params.multiFilterString(new String[]{
                                        "f_phone","f_name","f_identity"}
                        )
                                .multiFilterMatch(keywords)
                );
        return selectByMap(params);
    }
}
