/*
 * A minimal activity that places the Games fragment in the content view; GamesTest builds it as
 * the host.
 */
package com.miritra.the.it.solution.market.library;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.miritra.the.it.solution.market.library.fragments.Games;

// How a program hosts the Games fragment (the README's example).
public class GamesHostExample extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, since after recreation the fragment manager restores the
        // earlier fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Games()).commit();
        }
    }
}
