package com.dalnotec.driver;

import com.dalnotec.driver.view.activity.LoginActivity;
import com.dalnotec.driver.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SessionTest extends AppTest {
    @Test
    public void startWithoutSessionOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2100);
        next(LoginActivity.class);
    }
}
