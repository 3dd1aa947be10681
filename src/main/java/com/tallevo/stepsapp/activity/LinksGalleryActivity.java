/*
 * Lists the repository links passed in the "links" intent extra in a one-column RecyclerView and
 * opens a tapped link's URL with an ACTION_VIEW intent. Back and the toolbar's up arrow both
 * finish the activity.
 */
package com.tallevo.stepsapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.fragments.LinksAdapter;
import com.tallevo.stepsapp.pojo.LinkPage;

import java.util.List;

public class LinksGalleryActivity extends AppCompatActivity implements LinksAdapter.ItemListener {

    private RecyclerView recyclerView;
    private List<LinkPage> links;
    private GridLayoutManager manager;
    LinksAdapter linksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Unchecked cast of the list serialized by NavigationController.showOtherAppsGallery; it
        // is null if the extra is absent.
        links = (List<LinkPage>) getIntent().getSerializableExtra("links");
        recyclerView = findViewById(R.id.grid);
        linksAdapter = new LinksAdapter(this, links, this, 1);

        recyclerView.setAdapter(linksAdapter);
        // One span, so the grid lays out as a single vertical list.
        manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onItemClick(LinkPage item) {
        // Failures such as no app handling the URL are logged and the gallery stays open.
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(item.getUrl()));
            startActivity(viewIntent);
        }
        catch(Exception e){
            Log.d("nora", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar up arrow closes the gallery as back does; other items go to the default
            // handling.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
