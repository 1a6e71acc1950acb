package com.braletor.purpose.fire.service;

import com.braletor.purpose.fire.model.dbto.ClientMessageAnnounceDbto;
import com.braletor.purpose.fire.model.dbto.ClientWelcomePosterDbto;

import java.util.List;
import java.util.Optional;

public interface AnnouncementService {
    ClientWelcomePosterDbto siteCreatePosterAnnouncement(ClientWelcomePosterDbto clientWelcomePosterDbto);

    ClientMessageAnnounceDbto siteCreateMessageAnnouncement(ClientMessageAnnounceDbto clientWelcomePosterDbto);

    ClientWelcomePosterDbto siteUpdatePosterAnnouncement(Integer id, ClientWelcomePosterDbto clientWelcomePosterDbto);

    ClientMessageAnnounceDbto siteUpdateMessageAnnouncement(Integer id, ClientMessageAnnounceDbto clientWelcomePosterDbto);

    void siteDeletePosterAnnouncement(Integer id);

    void siteDeleteMessageAnnouncement(Integer id);

    ClientWelcomePosterDbto siteGetPosterAnnouncementById(Integer id);

    ClientMessageAnnounceDbto siteGetMessageAnnouncementById(Integer id);

    List<ClientWelcomePosterDbto> siteQueryPosterAnnouncementList();

    List<ClientMessageAnnounceDbto> siteQueryMessageAnnouncementList();

    Optional<ClientWelcomePosterDbto> siteQueryFirstPosterAnnouncement();

    Optional<ClientMessageAnnounceDbto> siteQueryFirstMessageAnnouncement();
}
