/*
 * Leaves the splash screen for MainActivity, and finish removes the splash from the back stack.
 */
package com.dalnoto.szgjj;

import android.content.Intent;

/* SplashScreen页面切换到主框架页面 */
class SplashTransitionTask implements Runnable
{
    final SplashScreen owner;

    SplashTransitionTask(SplashScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(owner, MainActivity.class);
        owner.startActivity(intent);
        owner.finish();
        // Called right after finish so the switch uses the fade animations instead of the default
        // transition.
        owner.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
