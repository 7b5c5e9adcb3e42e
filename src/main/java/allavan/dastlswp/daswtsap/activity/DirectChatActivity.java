/*
 * The country list is built once from libphonenumber's supported regions, each with its dialling
 * code and its country name in the device's language, sorted by name. The preselected country is
 * the one whose region matches the device locale's country, with the first sorted entry as the
 * fallback. Search filters the full list into shownList and pushes it to the adapter, while
 * picking a country rebuilds the adapter from the current shownList with the new selection. Open
 * Chat joins the selected code's digits to the cleaned number in a click-to-chat link aimed at the
 * WhatsApp package.
 */
package allavan.dastlswp.daswtsap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.CountryCodeAdapter;
import allavan.dastlswp.daswtsap.interfaces.OnCountryCodeClick;
import allavan.dastlswp.daswtsap.model.CCPCountry;
import allavan.dastlswp.daswtsap.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Opens a WhatsApp chat with a number that is not in the contacts: the user picks a country
 * (list searchable by name or code), types the number and a message, and Open Chat sends WhatsApp
 * its click-to-chat link for that number.
 */
public class DirectChatActivity extends AppCompatActivity implements OnCountryCodeClick {

    Toolbar tbDirectChat;
    EditText etSearch, etNumber, etMessage;
    TextView tvSelectedCode, tvOpenChat;
    RecyclerView rvCountryCode;
    /** Every country, sorted by name; shownList is the part that matches the search. */
    List<CCPCountry> countryList = new ArrayList<>();
    /**
     * It starts as the same list object as countryList. Search replaces it with a new filtered
     * list and never edits countryList.
     */
    List<CCPCountry> shownList;
    /**
     * It is set before onCreate returns; openChat reads its code.
     */
    CCPCountry selected;
    CountryCodeAdapter countryCodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        tbDirectChat = findViewById(R.id.tbDirectChat);
        etSearch = findViewById(R.id.etSearch);
        etNumber = findViewById(R.id.etNumber);
        etMessage = findViewById(R.id.etMessage);
        tvSelectedCode = findViewById(R.id.tvSelectedCode);
        tvOpenChat = findViewById(R.id.tvOpenChat);
        rvCountryCode = findViewById(R.id.rvCountryCode);

        setSupportActionBar(tbDirectChat);
        tbDirectChat.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbDirectChat.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        for (String region : phoneNumberUtil.getSupportedRegions()) {
            // The name comes from Locale.getDisplayCountry, so both the sort order and name search
            // follow the device's language.
            countryList.add(new CCPCountry("+" + phoneNumberUtil.getCountryCodeForRegion(region),
                    new Locale("", region).getDisplayCountry(), region));
        }
        Collections.sort(countryList, new Comparator<CCPCountry>() {
            @Override
            public int compare(CCPCountry a, CCPCountry b) {
                // This is plain String compareTo, so order is by character code and
                // case-sensitive, not locale collation; accented names can land after Z.
                return a.getCountryName().compareTo(b.getCountryName());
            }
        });
        // This is the fallback when no region matches the device's country. getSupportedRegions is
        // a set, so the loop below finds at most one match.
        selected = countryList.get(0);
        for (CCPCountry country : countryList) {
            if (country.getCountryShort().equals(Locale.getDefault().getCountry())) {
                selected = country;
            }
        }
        // It must be set before onClick(selected), which builds the adapter from it.
        shownList = countryList;
        rvCountryCode.setLayoutManager(new LinearLayoutManager(this));
        // The item-click handler is reused to set the code text and create the first adapter.
        onClick(selected);
        // indexOf on the full list gives the right position because shownList is countryList at
        // this point.
        rvCountryCode.scrollToPosition(countryList.indexOf(selected));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query matches every name, since contains("") is true, so clearing the
                // search restores the whole list. Codes keep their "+", so both "44" and "+44"
                // match "+44", while the region short code must match exactly, ignoring case.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                List<CCPCountry> filtered = new ArrayList<>();
                for (CCPCountry country : countryList) {
                    if (country.getCountryName().toLowerCase(Locale.ROOT).contains(query)
                            || country.getCountryCode().contains(query)
                            || country.getCountryShort().equalsIgnoreCase(query)) {
                        filtered.add(country);
                    }
                }
                shownList = filtered;
                // filterList updates the existing adapter, and the selected country stays as it
                // was.
                countryCodeAdapter.filterList(filtered);
            }
        });

        tvOpenChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    /** Selects the country; a new adapter carries the selection, as the adapter keeps it fixed. */
    @Override
    public void onClick(CCPCountry ccpCountry) {
        selected = ccpCountry;
        tvSelectedCode.setText(ccpCountry.getCountryCode());
        // The adapter is built on shownList, so after a search the new adapter still shows only
        // the filtered countries.
        countryCodeAdapter = new CountryCodeAdapter(this, this, shownList, selected);
        rvCountryCode.setAdapter(countryCodeAdapter);
    }

    /**
     * The link takes the number in international form, digits only: the country code, then the
     * number without its leading zeros.
     */
    void openChat() {
        // Non-digits are removed before zeros are stripped, so spaces or dashes can't hide the
        // leading zeros. For example, "0 98765-43210" becomes "09876543210" and then "9876543210".
        String number = etNumber.getText().toString().replaceAll("\\D", "").replaceFirst("^0+", "");
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter mobile number", Toast.LENGTH_SHORT).show();
        } else if (Util.isWhatsappInstalled(this)) {
            // For example, code "+91" with that number gives "919876543210".
            String phone = selected.getCountryCode().replaceAll("\\D", "") + number;
            // Only the message is encoded, since the phone part is already digits only.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                    + phone + "&text=" + Uri.encode(etMessage.getText().toString())));
            // setPackage sends the link to WhatsApp rather than to a browser. If that package
            // could not handle it, startActivity would throw ActivityNotFoundException.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
