// Stand-in for the maker's framework (com.braletor.framework), which can't be had: written from its callers in this project.
package com.braletor.framework.third.cl253;

import com.braletor.framework.core.status.Status;
import com.braletor.framework.third.cl253.model.SendSmsRequest;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.Arrays;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain stand-in for the 253 SMS gateway's client, which can't be reached from here: nothing goes over
 * the network. It refuses what the gateway would (no account, password or phone), writes the message
 * to the log, and answers a new message id for each call.
 */
public final class ClMsgClient {

    private static final Logger log = LoggerFactory.getLogger(ClMsgClient.class);

    private ClMsgClient() {
    }

    public static String send(String account, String password, SendSmsRequest request) {
        AssertUtil.assertNoBadReq(StringUtils.isNotBlank(account), Status.BadReq.illParam, "253 SMS account is missing");
        AssertUtil.assertNoBadReq(StringUtils.isNotBlank(password), Status.BadReq.illParam, "253 SMS password is missing");
        AssertUtil.haveParams(request, "253 SMS request is missing");
        String[] phones = request.getPhones();
        AssertUtil.assertNoBadReq(phones != null && phones.length > 0 && !StringUtils.isAnyBlank(phones),
                Status.BadReq.illParam, "253 SMS phone is missing");
        String messageId = UUID.randomUUID().toString();
        log.info("253 SMS stand-in (not sent) id:[{}] account:[{}] phones:{} [{}]{}", messageId, account,
                Arrays.toString(phones), request.getSign(), request.getMsg());
        return messageId;
    }
}
