/*
 * Exercises AnnouncementService for welcome posters and message announcements, and FileService for
 * upload records. Two builders make unsaved records with a title, a record date some days back, a
 * sort value and an in-use flag. Each test creates, changes, picks, lists and deletes them,
 * checking returned ids and the Status that each refused call ends with. Passing an extra FileDbto
 * on create or update attaches a newly stored file record, whose id lands in attachFileId.
 */
package com.braletor.purpose.fire.service;

import com.braletor.framework.core.status.Status;
import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;
import com.braletor.purpose.fire.model.dbto.FileDbto;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class AnnouncementServiceTest extends ServiceTestBase {

    @Autowired
    private AnnouncementService announcementService;
    @Autowired
    private FileService fileService;

    /**
     * Builds an unsaved poster. daysAgo pushes its record date into the past, and sorter and use
     * set its sort value and in-use flag, so a test can arrange which poster each query should
     * pick.
     */
    private static ClientWelcomePosterDbto poster(String title, int daysAgo, double sorter, boolean use) {
        ClientWelcomePosterDbto poster = new ClientWelcomePosterDbto();
        poster.setTitle(title);
        poster.setRecordDate(days(-daysAgo));
        poster.setUseSorter(sorter);
        poster.setUseStatus(use);
        return poster;
    }

    /**
     * Like poster, but also fills content and author text; the missing-field test clears the
     * author to provoke a refusal.
     */
    private static ClientMessageAnnounceDbto message(String title, int daysAgo, double sorter, boolean use) {
        ClientMessageAnnounceDbto message = new ClientMessageAnnounceDbto();
        message.setTitle(title);
        message.setContentText("内容");
        message.setAuthorText("教务处");
        message.setRecordDate(days(-daysAgo));
        message.setUseSorter(sorter);
        message.setUseStatus(use);
        return message;
    }

    @Test
    void postersAreCreatedUpdatedPickedAndDeleted() {
        ClientWelcomePosterDbto plain = announcementService.siteCreatePosterAnnouncement(poster("old", 3, 1, true));
        ClientWelcomePosterDbto withFile = announcementService.siteCreatePosterAnnouncement(poster("new", 1, 2, true), new FileDbto());
        announcementService.siteCreatePosterAnnouncement(poster("off", 2, 0, false));
        // Without a file there is no attachment; with a FileDbto the poster gets the id of a
        // stored file record, readable through getFileById.
        assertThat(plain.getAttachFileId()).isNull();
        assertThat(announcementService.getFileById(withFile.getAttachFileId()).getId()).isEqualTo(withFile.getAttachFileId());

        ClientWelcomePosterDbto change = new ClientWelcomePosterDbto();
        change.setTitle("old, renamed");
        assertThat(announcementService.siteUpdatePosterAnnouncement(plain.getId(), change).getTitle()).isEqualTo("old, renamed");
        // An empty change plus a new FileDbto attaches a second file record and keeps the renamed
        // title, so fields left unset in a change stay as they were.
        ClientWelcomePosterDbto attached = announcementService.siteUpdatePosterAnnouncement(plain.getId(), new ClientWelcomePosterDbto(), new FileDbto());
        assertThat(attached.getAttachFileId()).isNotNull().isNotEqualTo(withFile.getAttachFileId());
        assertThat(attached.getTitle()).isEqualTo("old, renamed");

        // Among in-use posters the first-poster query picks plain (sorter 1, three days old) and
        // the first-list query picks withFile (sorter 2, one day old); off is picked by neither,
        // though its sorter is 0.
        assertThat(announcementService.siteQueryFirstPosterAnnouncement().get().getId()).isEqualTo(plain.getId());
        assertThat(announcementService.siteQueryFirstPosterAnnouncementList().get().getId()).isEqualTo(withFile.getId());

        announcementService.siteDeletePosterAnnouncement(withFile.getId());
        // The full list includes the poster that is not in use and puts the renamed one before it.
        assertThat(announcementService.siteQueryPosterAnnouncementList()).extracting(ClientWelcomePosterDbto::getTitle)
                .containsExactly("old, renamed", "off");
        // A deleted poster is no longer found by id, and the lookup ends with noData.
        assertThat(statusOf(() -> announcementService.siteGetPosterAnnouncementById(withFile.getId()))).isEqualTo(Status.BadReq.noData);
    }

    @Test
    void messagesAreCreatedUpdatedPickedAndDeleted() {
        ClientMessageAnnounceDbto plain = announcementService.siteCreateMessageAnnouncement(message("old", 3, 1, true));
        ClientMessageAnnounceDbto withFile = announcementService.siteCreateMessageAnnouncement(message("new", 1, 2, true), new FileDbto());
        assertThat(withFile.getAttachFileId()).isNotNull();

        ClientMessageAnnounceDbto change = new ClientMessageAnnounceDbto();
        change.setContentText("新内容");
        assertThat(announcementService.siteUpdateMessageAnnouncement(plain.getId(), change).getContentText()).isEqualTo("新内容");
        assertThat(announcementService.siteUpdateMessageAnnouncement(plain.getId(), new ClientMessageAnnounceDbto(), new FileDbto())
                .getAttachFileId()).isNotNull();

        assertThat(announcementService.siteQueryFirstMessageAnnouncement().get().getId()).isEqualTo(plain.getId());
        assertThat(announcementService.siteQueryFirstMessageAnnouncementList().get().getId()).isEqualTo(withFile.getId());
        assertThat(announcementService.siteGetMessageAnnouncementById(plain.getId()).getTitle()).isEqualTo("old");

        announcementService.siteDeleteMessageAnnouncement(plain.getId());
        assertThat(announcementService.siteQueryMessageAnnouncementList()).extracting(ClientMessageAnnounceDbto::getId)
                .containsExactly(withFile.getId());
        // Deleting an already deleted message also ends with noData.
        assertThat(statusOf(() -> announcementService.siteDeleteMessageAnnouncement(plain.getId()))).isEqualTo(Status.BadReq.noData);
    }

    @Test
    void anAnnouncementMissingARequiredFieldIsRefusedAndNothingIsStored() {
        ClientMessageAnnounceDbto noAuthor = message("t", 0, 1, true);
        noAuthor.setAuthorText(null);
        // A message without author text and a null poster are both refused with illParam. The
        // checks below rely on no announcements existing when the test starts, and confirm nothing
        // was stored.
        assertThat(statusOf(() -> announcementService.siteCreateMessageAnnouncement(noAuthor))).isEqualTo(Status.BadReq.illParam);
        assertThat(statusOf(() -> announcementService.siteCreatePosterAnnouncement(null))).isEqualTo(Status.BadReq.illParam);
        assertThat(announcementService.siteQueryMessageAnnouncementList()).isEmpty();
        assertThat(announcementService.siteQueryFirstPosterAnnouncement()).isEmpty();
    }

    @Test
    void fileRecordsAreAddedAndFound() {
        FileDbto file = fileService.addRecord(new FileDbto());
        assertThat(file.getCreateDate()).isBeforeOrEqualTo(new Date());
        assertThat(fileService.getRecord(file.getId()).getId()).isEqualTo(file.getId());
        // file.getId() + 1 is taken to name no record, since this test adds only one file record.
        assertThat(statusOf(() -> fileService.getRecord(file.getId() + 1))).isEqualTo(Status.BadReq.noData);
    }
}
