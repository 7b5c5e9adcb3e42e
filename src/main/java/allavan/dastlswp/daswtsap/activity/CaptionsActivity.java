/*
 * Serves two screens from one class, chosen by whether the starting intent carries CAPTION_TITLE.
 * Without it, a two-column grid lists categories built from NAMES and Constants.captionIconsMain.
 * A tap comes back through OnASCIIFaceClick to onClick, which starts a new instance carrying the
 * category's name and icon. With the title, the screen shows the title and icon and reads that
 * category's captions from the assets file named after the lower-cased title into a single-column
 * list.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.CaptionCategoryAdapter;
import allavan.dastlswp.daswtsap.adapter.RecommendedCaptionAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnASCIIFaceClick;
import allavan.dastlswp.daswtsap.model.ASCIIFaceCategoryModel;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Started from home, shows the caption categories; a tap starts this screen again with the
 * category's CAPTION_TITLE and CAPTION_ICON, and then it shows that category's captions (assets
 * captions/<name>.txt, one caption a line) to copy or share.
 */
public class CaptionsActivity extends AppCompatActivity implements OnASCIIFaceClick {

    /** Category names, in the order of Constants.captionIconsMain. */
    static final String[] NAMES = {"Attitude", "Best", "Cute", "Happiness", "Hurt", "Life", "Love", "Motivation", "Sad", "Unique"};

    Toolbar tbCaptions;
    TextView tvCaptionTitle;
    ImageView ivCaptionIcon;
    RecyclerView rvCaptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captions);
        tbCaptions = findViewById(R.id.tbCaptions);
        tvCaptionTitle = findViewById(R.id.tvCaptionTitle);
        ivCaptionIcon = findViewById(R.id.ivCaptionIcon);
        rvCaptions = findViewById(R.id.rvCaptions);

        setSupportActionBar(tbCaptions);
        tbCaptions.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbCaptions.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A null title marks the category grid; any non-null title selects the caption list.
        String title = getIntent().getStringExtra(Constants.CAPTION_TITLE);
        if (title == null) {
            List<ASCIIFaceCategoryModel> categories = new ArrayList<>();
            // Names and icons are matched by index, so captionIconsMain needs at least ten
            // entries.
            for (int i = 0; i < NAMES.length; i++) {
                ASCIIFaceCategoryModel model = new ASCIIFaceCategoryModel();
                model.setName(NAMES[i]);
                model.setResId(Constants.captionIconsMain[i]);
                categories.add(model);
            }
            // The grid has no single icon to show, so the header image is removed from the layout.
            ivCaptionIcon.setVisibility(View.GONE);
            rvCaptions.setLayoutManager(new GridLayoutManager(this, 2));
            rvCaptions.setAdapter(new CaptionCategoryAdapter(this, categories, this));
        } else {
            tvCaptionTitle.setText(title);
            // The icon comes from the extra that onClick always sets alongside the title.
            ivCaptionIcon.setImageResource(getIntent().getIntExtra(Constants.CAPTION_ICON, 0));
            rvCaptions.setLayoutManager(new LinearLayoutManager(this));
            rvCaptions.setAdapter(new RecommendedCaptionAdapter(this,
                    Util.getLinesFromAssets(this, "captions/" + title.toLowerCase(Locale.ROOT) + ".txt")));
        }
    }

    @Override
    public void onClick(ASCIIFaceCategoryModel asciiFaceCategoryModel) {
        // Each category opens as a new activity on the back stack, so back returns to the grid.
        Intent intent = new Intent(this, CaptionsActivity.class);
        intent.putExtra(Constants.CAPTION_TITLE, asciiFaceCategoryModel.getName());
        intent.putExtra(Constants.CAPTION_ICON, asciiFaceCategoryModel.getResId());
        startActivity(intent);
    }
}
