/*
 * Checks the two helpers a request signature is built from, then sends real ApiClient calls whose
 * success shows the app's signature matches the test server's.
 */
package com.bellevia.jingyu.utils;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.network.ApiClient;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Requests are signed with md5 of the sorted, &-joined fields, empty ones left out, as the server checks. */
public class CommonUtilsTest extends AppHarness {

    @Test
    public void signsSortJoinAndLeaveEmptyFieldsOut() {
        Map<String, String> fields = new HashMap<>();
        fields.put("token", "t");
        fields.put("time", "9");
        fields.put("aid", "3");
        // HashMap order is arbitrary, so this fixed output shows buildQueryString sorts the keys:
        // aid, time, token.
        assertEquals("aid=3&time=9&token=t", CommonUtils.buildQueryString(fields));
        // md5 must return 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));

        // the server answers errno 100 to a sign unlike its own: these pass only when ApiClient signs right
        ApiClient api = ApiClient.getInstance();
        // An empty token value must be dropped from the signed fields; errno 0 means the server
        // accepted the sign.
        assertEquals("empty token left out", 0, api.getNewsTopTags("").blockingFirst().getErrno());
        String token = login();
        assertEquals("empty page left out", 0, api.getMessageList(token, "").blockingFirst().getErrno());
        assertEquals(0, api.getNewsList(token, "2", "3").blockingFirst().getErrno());
    }
}
