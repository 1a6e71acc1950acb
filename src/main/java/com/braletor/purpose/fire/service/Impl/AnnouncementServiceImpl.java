/*
 * Implements the poster and message announcement operations by delegating to three DAOs, one each
 * for posters, message announcements and files. Every write follows one pattern: check the input,
 * run the DTO's own insert or update validation, then call a DAO method that returns the stored
 * row. The file overloads first insert the file and copy its generated id into the record's
 * attachFileId, so the file row exists before the record is validated and written. Updates and
 * deletes look the record up by id first, and single-entry queries load the full list and pick one
 * in memory.
 */
package com.braletor.purpose.fire.service.Impl;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.purpose.fire.dao.ClientMessageAnnounceDao;
import com.braletor.purpose.fire.dao.ClientWelcomePosterDao;
import com.braletor.purpose.fire.dao.FileDao;
import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;
import com.braletor.purpose.fire.model.dbto.FileDbto;
import com.braletor.purpose.fire.service.AnnouncementService;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AnnouncementServiceImpl implements AnnouncementService {
    /**
     * Spring injects the three DAOs, and the class keeps no other state.
     */
    @Autowired
    private ClientWelcomePosterDao clientWelcomePosterDao;

    @Autowired
    private FileDao fileDao;
    @Autowired
    private ClientMessageAnnounceDao clientMessageAnnounceDao;

    @Override
    public ClientWelcomePosterDbto siteCreatePosterAnnouncement(ClientWelcomePosterDbto clientWelcomePosterDbto) {
        AssertUtil.haveParams(clientWelcomePosterDbto, "必须传海拔相关值");
        clientWelcomePosterDbto.valiInsert();
        return clientWelcomePosterDao.insertSuccessThenResult(clientWelcomePosterDbto);
    }

    @Override
    public ClientWelcomePosterDbto siteCreatePosterAnnouncement(ClientWelcomePosterDbto clientWelcomePosterDbto, FileDbto fileDbto) {
        AssertUtil.haveParams(clientWelcomePosterDbto, "必须传海拔相关值");
        AssertUtil.haveParams(fileDbto, "必须选择文件");
        // The file is validated and inserted before the poster so that the returned row's id can
        // be set as attachFileId ahead of the poster's valiInsert; reversing the order would
        // validate and store the poster without its file link.
        fileDbto.valiInsert();
        FileDbto fileInfo = fileDao.insertSuccessThenResult(fileDbto);
        clientWelcomePosterDbto.setAttachFileId(fileInfo.getId());
        clientWelcomePosterDbto.valiInsert();

        return clientWelcomePosterDao.insertSuccessThenResult(clientWelcomePosterDbto);
    }

    @Override
    public ClientMessageAnnounceDbto siteCreateMessageAnnouncement(ClientMessageAnnounceDbto clientMessageAnnounceDbto) {
        AssertUtil.haveParams(clientMessageAnnounceDbto, "必须传公告相关值");
        clientMessageAnnounceDbto.valiInsert();
        return clientMessageAnnounceDao.insertSuccessThenResult(clientMessageAnnounceDbto);
    }

    @Override
    public ClientMessageAnnounceDbto siteCreateMessageAnnouncement(ClientMessageAnnounceDbto clientMessageAnnounceDbto, FileDbto fileDbto) {
        AssertUtil.haveParams(clientMessageAnnounceDbto, "必须传公告相关值");
        AssertUtil.haveParams(fileDbto, "必须选择文件");

        fileDbto.valiInsert();
        FileDbto fileInfo = fileDao.insertSuccessThenResult(fileDbto);
        clientMessageAnnounceDbto.setAttachFileId(fileInfo.getId());
        clientMessageAnnounceDbto.valiInsert();
        return clientMessageAnnounceDao.insertSuccessThenResult(clientMessageAnnounceDbto);
    }

    @Override
    public ClientWelcomePosterDbto siteUpdatePosterAnnouncement(Integer id, ClientWelcomePosterDbto clientWelcomePosterDbto) {
        // The result is discarded; the call is made for its by-id lookup with the message ID不存在,
        // which runs before validation and the update.
        siteGetPosterAnnouncementById(id);
        clientWelcomePosterDbto.valiUpdate();
        return clientWelcomePosterDao.updateSuccessThenResultById(id, clientWelcomePosterDbto, "海报ID[%s]修改失败", id);
    }

    @Override
    public ClientWelcomePosterDbto siteUpdatePosterAnnouncement(Integer id, ClientWelcomePosterDbto clientWelcomePosterDbto, FileDbto fileDbto) {
        // The lookup comes before the file insert, so a lookup failure stops the method before any
        // file row is stored.
        siteGetPosterAnnouncementById(id);
        AssertUtil.haveParams(fileDbto, "必须选择文件");
        fileDbto.valiInsert();
        FileDbto fileInfo = fileDao.insertSuccessThenResult(fileDbto);
        clientWelcomePosterDbto.setAttachFileId(fileInfo.getId());
        clientWelcomePosterDbto.valiUpdate();
        return clientWelcomePosterDao.updateSuccessThenResultById(id, clientWelcomePosterDbto, "不存在ID:[%s]的海报公告，修改失败", id);

    }

    @Override
    public ClientMessageAnnounceDbto siteUpdateMessageAnnouncement(Integer id, ClientMessageAnnounceDbto clientMessageAnnounceDbto) {
        siteGetMessageAnnouncementById(id);
        clientMessageAnnounceDbto.valiUpdate();
        return clientMessageAnnounceDao.updateSuccessThenResultById(id, clientMessageAnnounceDbto, "海报ID[%s]修改失败", id);
    }

    @Override
    public ClientMessageAnnounceDbto siteUpdateMessageAnnouncement(Integer id, ClientMessageAnnounceDbto clientMessageAnnounceDbto, FileDbto fileDbto) {
        siteGetMessageAnnouncementById(id);
        AssertUtil.haveParams(fileDbto, "必须选择文件");
        fileDbto.valiInsert();
        FileDbto fileInfo = fileDao.insertSuccessThenResult(fileDbto);
        clientMessageAnnounceDbto.setAttachFileId(fileInfo.getId());
        clientMessageAnnounceDbto.valiUpdate();
        return clientMessageAnnounceDao.updateSuccessThenResultById(id, clientMessageAnnounceDbto, "不存在ID:[%s]的海报公告，修改失败", id);
    }

    @Override
    public void siteDeletePosterAnnouncement(Integer id) {
        // This is the same up-front lookup as in the updates; deleteHaveDataById then removes the
        // row and carries its own message for a missing id.
        siteGetPosterAnnouncementById(id);
        clientWelcomePosterDao.deleteHaveDataById(id, "删除失败id：[%s]不存在", id);
    }

    @Override
    public void siteDeleteMessageAnnouncement(Integer id) {
        siteGetMessageAnnouncementById(id);
        clientMessageAnnounceDao.deleteHaveDataById(id, "删除失败id：[%s]不存在", id);
    }

    @Override
    public ClientWelcomePosterDbto siteGetPosterAnnouncementById(Integer id) {
        // Every update and delete in this class goes through this lookup or its message
        // counterpart before writing.
        return clientWelcomePosterDao.selectHaveDataById(id, "ID不存在");
    }

    @Override
    public ClientMessageAnnounceDbto siteGetMessageAnnouncementById(Integer id) {
        return clientMessageAnnounceDao.selectHaveDataById(id, "ID不存在");
    }

    @Override
    public List<ClientWelcomePosterDbto> siteQueryPosterAnnouncementList() {
        return clientWelcomePosterDao.selectAll();
    }

    @Override
    public List<ClientMessageAnnounceDbto> siteQueryMessageAnnouncementList() {
        return clientMessageAnnounceDao.selectAll();
    }

    @Override
    public Optional<ClientWelcomePosterDbto> siteQueryFirstPosterAnnouncementList() {
        List<ClientWelcomePosterDbto> list = siteQueryPosterAnnouncementList();
        // Sorting by getRecordDate with the comparator reversed puts the newest row first, so
        // findFirst returns the latest entry; for example, rows recorded at times t1 < t2 < t3
        // sort as t3, t2, t1 and the t3 row is returned. An empty table yields Optional.empty.
        return list.stream().sorted(Comparator.comparing(ClientWelcomePosterDbto::getRecordDate).reversed()).findFirst();
    }
    @Override
    public Optional<ClientMessageAnnounceDbto> siteQueryFirstMessageAnnouncementList() {
        List<ClientMessageAnnounceDbto> list = siteQueryMessageAnnouncementList();
        return list.stream().sorted(Comparator.comparing(ClientMessageAnnounceDbto::getRecordDate).reversed()).findFirst();
    }

    @Override
    public Optional<ClientWelcomePosterDbto> siteQueryFirstPosterAnnouncement() {
        List<ClientWelcomePosterDbto> list = siteQueryPosterAnnouncementList();
        // The choice among all rows is left to UseStatusOptional.findUseful, and no record-date
        // ordering is applied here.
        return UseStatusOptional.findUseful(list);
    }

    @Override
    public Optional<ClientMessageAnnounceDbto> siteQueryFirstMessageAnnouncement() {
        List<ClientMessageAnnounceDbto> list = siteQueryMessageAnnouncementList();
        return UseStatusOptional.findUseful(list);
    }

    @Override
    public FileDbto getFileById(Integer id) {
        // Unlike the announcement lookups, this one checks the id with assertNotEmpty first, and
        // the not-found message is formatted with the id.
        AssertUtil.assertNotEmpty(id, "文件ID需要传");
        return fileDao.selectHaveDataById(id, "ID：[%s]不存在", id);
    }
}
