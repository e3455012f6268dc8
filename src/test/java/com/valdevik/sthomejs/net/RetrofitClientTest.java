/*
 * Exercises the app's two network paths against the backend. call runs RetrofitClient's get, post
 * or post2 with a BaseSubscriber that stores the answer and turns any error into a failure. It
 * then polls until the answer arrives. FailMsg.showMsg is checked for both a good answer and one
 * with a missing parameter. An OkGo multipart upload is sent, and the path it returns is fetched
 * back and compared byte for byte.
 */
package com.valdevik.sthomejs.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.net.OkGoUtil.JsonCallback;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitClientTest extends AppTestSupport {

    /**
     * Any method name other than "get" or "post" goes to post2.
     */
    private BaseResponse call(String method, String url, Map params) {
        AtomicReference<BaseResponse> answer = new AtomicReference<>();
        BaseSubscriber<BaseResponse> subscriber = new BaseSubscriber<BaseResponse>(app()) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A network or parse error fails the test instead of leaving await to time out.
                throw new AssertionError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                answer.set(response);
            }
        };
        RetrofitClient client = RetrofitClient.getInstance(app()).createBaseApi();
        switch (method) {
            case "get": client.get(url, params, subscriber); break;
            case "post": client.post(url, params, subscriber); break;
            default: client.post2(url, params, subscriber);
        }
        await(method + " " + url, () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void getPostAndPost2ReachTheBackend() {
        Map<String, String> query = new HashMap<>();
        query.put("type", "job_title");
        BaseResponse dict = call("get", UrlAddress.GETDICTLISTBYTYPE, query);
        // With the type given, showMsg returns true for the backend's answer.
        assertTrue(FailMsg.showMsg(app(), dict.getCode(), dict.getMessage()));
        // The job_title dictionary holds 12 entries in the backend.
        assertEquals(12, ((List<?>) dict.getData()).size());

        BaseResponse areas = call("post", UrlAddress.COMMONAREA, new HashMap<>());
        assertEquals(1, areas.getCode());
        Map<String, Object> body = new HashMap<>();
        body.put("type", "mechanic_tag");
        // A nested map in the body checks that post2 can send structured parameters, not only flat
        // strings.
        body.put("nested", new HashMap<>(query));
        assertEquals(1, call("post2", UrlAddress.COMMONAREA, body).getCode());
    }

    @Test
    public void anAnswerWhoseCodeIsNotOneReachesFailMsg() {
        // Leaving out type makes the backend answer with a code other than 1.
        BaseResponse response = call("get", UrlAddress.GETDICTLISTBYTYPE, new HashMap<>());
        // showMsg then returns false and toasts the server's message.
        assertFalse(FailMsg.showMsg(app(), response.getCode(), response.getMessage()));
        assertEquals("缺少参数type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOkGoUploadIsStoredAndServedBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The content only has to round-trip; the server stores the bytes without checking they
        // are an image.
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(file.toPath(), bytes);
        AtomicReference<String> body = new AtomicReference<>();
        // The file goes as multipart field file1, and the raw response body is kept as a string.
        OkGo.<String>post(UrlAddress.UPLOAD).params("file1", file).isMultipart(true)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        body.set(response.body());
                    }
                });
        await("the upload", () -> body.get() != null);
        Map<String, Object> answer = new Gson().fromJson(body.get(), new TypeToken<Map<String, Object>>() {
        }.getType());
        // data is a list whose first element is the stored file's path, relative to
        // UrlAddress.URL.
        String path = (String) ((List<?>) answer.get("data")).get(0);
        okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(UrlAddress.URL + path).build()).execute();
        // Fetching that path must return exactly the uploaded bytes.
        assertArrayEquals(bytes, served.body().bytes());
    }
}
