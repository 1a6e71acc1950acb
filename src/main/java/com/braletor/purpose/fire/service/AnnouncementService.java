/*
 * Declares the site-side operations on two record kinds, welcome posters and message
 * announcements: create, update, delete, lookup by id, full listing and picking a single entry. It
 * also declares reading a stored file by id. Create and update each have an overload that also
 * takes a FileDbto, and the implementation attaches that file's stored id to the record. Each kind
 * has two ways of picking a single entry: one by newest record date and one by use status.
 */
package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;
import com.braletor.purpose.fire.model.dbto.FileDbto;

import java.util.List;
import java.util.Optional;

public interface AnnouncementService {
    /**
     * 新增海报
     */
    ClientWelcomePosterDbto siteCreatePosterAnnouncement(ClientWelcomePosterDbto clientWelcomePosterDbto);

    /**
     * 新增海报
     */
    ClientWelcomePosterDbto siteCreatePosterAnnouncement(ClientWelcomePosterDbto clientWelcomePosterDbto, FileDbto fileDbto);

    /**
     * 新增公告
     */
    ClientMessageAnnounceDbto siteCreateMessageAnnouncement(ClientMessageAnnounceDbto clientMessageAnnounceDbto);

    /**
     * 新增公告
     */
    ClientMessageAnnounceDbto siteCreateMessageAnnouncement(ClientMessageAnnounceDbto clientMessageAnnounceDbto, FileDbto fileDbto);

    /**
     * 修改海报
     */
    ClientWelcomePosterDbto siteUpdatePosterAnnouncement(Integer id, ClientWelcomePosterDbto clientWelcomePosterDbto);

    /**
     * 修改海报
     */
    ClientWelcomePosterDbto siteUpdatePosterAnnouncement(Integer id, ClientWelcomePosterDbto clientWelcomePosterDbto, FileDbto fileDbto);

    /**
     * 修改公告
     */
    ClientMessageAnnounceDbto siteUpdateMessageAnnouncement(Integer id, ClientMessageAnnounceDbto clientMessageAnnounceDbto);

    /**
     * 修改公告
     */
    ClientMessageAnnounceDbto siteUpdateMessageAnnouncement(Integer id, ClientMessageAnnounceDbto clientMessageAnnounceDbto, FileDbto fileDbto);

    /**
     * 删除海报
     */
    void siteDeletePosterAnnouncement(Integer id);

    /**
    * 删除公告
    */
    void siteDeleteMessageAnnouncement(Integer id);

    /**
     * 通过ID 查找海报
     */
    ClientWelcomePosterDbto siteGetPosterAnnouncementById(Integer id);

    /**
     * 通过ID 查找公告
     */
    ClientMessageAnnounceDbto siteGetMessageAnnouncementById(Integer id);
    /**
     * 查找海报
     */
    List<ClientWelcomePosterDbto> siteQueryPosterAnnouncementList();
    /**
     * 查找公告
     */
    List<ClientMessageAnnounceDbto> siteQueryMessageAnnouncementList();

    /**
     * 找到最新的一条海报
     */
    Optional<ClientWelcomePosterDbto> siteQueryFirstPosterAnnouncementList();

    /**
     * 找到最新的一条公告
     */
    Optional<ClientMessageAnnounceDbto> siteQueryFirstMessageAnnouncementList();

    /**
     * Picks a poster by use status through UseStatusOptional.findUseful in the implementation, not
     * by record date like siteQueryFirstPosterAnnouncementList.
     */
    Optional<ClientWelcomePosterDbto> siteQueryFirstPosterAnnouncement();

    /**
     * Message counterpart of siteQueryFirstPosterAnnouncement, also chosen by use status rather
     * than by record date.
     */
    Optional<ClientMessageAnnounceDbto> siteQueryFirstMessageAnnouncement();

    /**
     * 通过FileId 找到文件
     */
    FileDbto getFileById(Integer id);

}
