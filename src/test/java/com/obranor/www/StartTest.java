package com.obranor.www;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void applicationStartsAndFetchesPermissionsOnceLoggedIn() {
        assertTrue(AppApplication.instance != null);
        login(WAREHOUSE);
        assertTrue(AppApplication.isHavePermission(34));
    }
}
