/*
 * Shows a horizontal strip of face categories built from NAMES and the icon arrays in Constants,
 * with a vertical list of the selected category's faces below it. The category adapter reports a
 * tap through OnASCIIFaceClick, which this activity implements. onClick refills the shared
 * facesList from the assets file named after the category in lower case, then tells the faces
 * adapter to redraw. onCreate must create asciiFaceAdapter before its closing onClick call,
 * because that call uses it.
 */
package allavan.dastlswp.daswtsap.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.ASCIIFaceAdapter;
import allavan.dastlswp.daswtsap.adapter.ASCIIFaceCategoryAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnASCIIFaceClick;
import allavan.dastlswp.daswtsap.model.ASCIIFaceCategoryModel;
import allavan.dastlswp.daswtsap.utils.Constants;
import allavan.dastlswp.daswtsap.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A strip of face categories above the faces of the chosen one (assets faces/<name>.txt, one face
 * a line); each face can be sent to WhatsApp or shared.
 */
public class ASCIIFacesActivity extends AppCompatActivity implements OnASCIIFaceClick {

    /** Category names, in the order of Constants.asciifaceIcons and asciifaceIconsSelected. */
    static final String[] NAMES = {"Happy", "Angry", "Love", "Animal", "Sad", "Cry", "Party"};

    Toolbar tbASCIIFaces;
    RecyclerView rvCategory, rvFaces;
    /**
     * Filled in place rather than replaced, because ASCIIFaceAdapter is given this reference only
     * once, in onCreate.
     */
    List<String> facesList = new ArrayList<>();
    ASCIIFaceAdapter asciiFaceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascii_faces);
        tbASCIIFaces = findViewById(R.id.tbASCIIFaces);
        rvCategory = findViewById(R.id.rvCategory);
        rvFaces = findViewById(R.id.rvFaces);

        setSupportActionBar(tbASCIIFaces);
        tbASCIIFaces.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbASCIIFaces.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        List<ASCIIFaceCategoryModel> categories = new ArrayList<>();
        // NAMES drives the loop, so each of the two Constants icon arrays needs at least seven
        // entries. Otherwise index i throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < NAMES.length; i++) {
            ASCIIFaceCategoryModel model = new ASCIIFaceCategoryModel();
            model.setName(NAMES[i]);
            model.setResId(Constants.asciifaceIcons[i]);
            model.setResIdSelected(Constants.asciifaceIconsSelected[i]);
            categories.add(model);
        }
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as the click listener, so a category tap arrives in onClick
        // below.
        rvCategory.setAdapter(new ASCIIFaceCategoryAdapter(this, categories, this));

        asciiFaceAdapter = new ASCIIFaceAdapter(this, facesList);
        rvFaces.setLayoutManager(new LinearLayoutManager(this));
        rvFaces.setAdapter(asciiFaceAdapter);
        // the category adapter shows the first category as selected
        onClick(categories.get(0));
    }

    @Override
    public void onClick(ASCIIFaceCategoryModel asciiFaceCategoryModel) {
        // Clearing first stops the previous category's faces from piling up: after Happy, tapping
        // Sad leaves only the lines of faces/sad.txt.
        facesList.clear();
        // Locale.ROOT keeps the lower-casing the same whatever the device language, so "Animal"
        // always maps to faces/animal.txt.
        facesList.addAll(Util.getLinesFromAssets(this,
                "faces/" + asciiFaceCategoryModel.getName().toLowerCase(Locale.ROOT) + ".txt"));
        // The whole list may have changed, so the adapter is told to redraw everything rather than
        // single rows.
        asciiFaceAdapter.notifyDataSetChanged();
    }
}
