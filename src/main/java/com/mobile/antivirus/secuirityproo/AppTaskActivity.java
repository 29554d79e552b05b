/*
 * Loads every installed app, system apps included, into a list on the UI thread during onCreate.
 * Each app is shown with its label and icon in a ListView using the platform's activity_list_item
 * row, and a tap opens that app's system details page. The adapter and the click listener both
 * index the same final apps list.
 */
package com.mobile.antivirus.secuirityproo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.antivirus.secuirityproo.Models.ListInstalledAppModel;
import com.mobile.antivirus.secuirityproo.utils.Utils;

import java.util.ArrayList;

/**
 * Manage apps: every installed app with its icon; a tap opens its system App info page.
 */
public class AppTaskActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_task);
        final ArrayList<ListInstalledAppModel> apps = new ArrayList<>();
        // The list is complete before the adapter is set, so the adapter never sees it change.
        Utils.initListInstalledApps(getApplicationContext(), apps);
        ListView list = (ListView) findViewById(R.id.app_list);
        list.setAdapter(new ArrayAdapter<ListInstalledAppModel>(this, android.R.layout.activity_list_item, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one and only inflates a new row
                // otherwise.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(android.R.layout.activity_list_item, parent, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(apps.get(position).getLabel());
                ((ImageView) row.findViewById(android.R.id.icon)).setImageDrawable(apps.get(position).getIcon());
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The data Uri has the form package:<name>, e.g. package:com.app, which is what
                // ACTION_APPLICATION_DETAILS_SETTINGS expects.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", apps.get(position).getPackageName(), null)));
            }
        });
    }
}
