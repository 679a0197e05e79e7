package com.obranor.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void applicationStartsAndFetchesPermissionsOnceLoggedIn() {
        assertTrue(AppApplication.instance != null);
        String token = TestBackend.server().store().newToken(TestBackend.server().store().users().get(0).getAsJsonObject());
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", token));
        AppApplication.getUserPermission();
        await(() -> AppApplication.isHavePermission(34));
    }
}
