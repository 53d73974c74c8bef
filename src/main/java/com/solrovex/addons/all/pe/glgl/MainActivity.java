/*
 * Builds the main screen. ButterKnife binds the toolbar and tab bar, the toolbar becomes the
 * action bar, and each tab selection swaps a new fragment into the container, with the catalogue
 * list shown first. The options menu is built in code with ids 1 to 3. Only id 3 is handled here;
 * the others fall through to the superclass, which passes them on to the fragments.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs: the mods from the catalogue and the saved mods. Menu items 1 (sort) and 2 (category)
 * are handled by FragmentModes; item 3 opens the search.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks the views up in the layout it
        // inflated.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        tabLayout.addTab(tabLayout.newTab().setText("Mods"));
        tabLayout.addTab(tabLayout.newTab().setText("Saved"));
        // Only a change of tab reacts; reselecting the current tab leaves its fragment and list as
        // they are.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected before this listener exists, so no callback fires for it
        // and the first fragment is placed by hand.
        showFragment(0);
    }

    /**
     * Replace, not add, so each switch builds a fresh fragment; any position other than 0 gives
     * the saved list.
     */
    private void showFragment(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, position == 0 ? new FragmentModes() : new FragmentSaveModes())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, Menu.NONE, "Sort");
        menu.add(Menu.NONE, 2, Menu.NONE, "Category");
        menu.add(Menu.NONE, 3, Menu.NONE, "Search")
                .setIcon(android.R.drawable.ic_menu_search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 3) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
