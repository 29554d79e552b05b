/*
 * Inflates the tools tab and wires its two buttons: app_manager_btn opens AppTaskActivity and
 * settings_btn opens SettingsActivity, each started from this fragment.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.antivirus.secuirityproo.AppTaskActivity;
import com.mobile.antivirus.secuirityproo.R;

/**
 * The tools tab: opens the app manager and the settings.
 */
public class ToolsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the pager adds the returned view itself.
        View view = inflater.inflate(R.layout.tools_fragment, container, false);
        view.findViewById(R.id.app_manager_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AppTaskActivity.class));
            }
        });
        view.findViewById(R.id.settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingsActivity.class));
            }
        });
        return view;
    }
}
