/*
 * Builds the about tab's view from about_fragment, writes the app name followed by the installed
 * version name into about_version, and makes privacy_btn open the PrivacyPolicy screen.
 */
package com.mobile.antivirus.secuirityproo.ActivitiesAndFragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.R;

/**
 * The about tab: the app's name and version, and the privacy policy.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager, not this method, adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        // Stays empty if the lookup fails, so the label then reads as the app name plus a trailing
        // space.
        String version = "";
        try {
            version = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
        }
        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + version);
        view.findViewById(R.id.privacy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PrivacyPolicy.class));
            }
        });
        return view;
    }
}
