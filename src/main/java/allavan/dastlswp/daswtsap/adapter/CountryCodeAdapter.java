/*
 * Lists countries for picking a dialling code, showing the code and "name (short name)" in each
 * row. A tap passes the chosen CCPCountry to OnCountryCodeClick. The country given to the
 * constructor is drawn in the primary colour and every other row in the normal text colour.
 * filterList swaps the shown list and redraws every row.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.interfaces.OnCountryCodeClick;
import allavan.dastlswp.daswtsap.model.CCPCountry;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {

    Context context;
    OnCountryCodeClick onCountryCodeClick;
    List<CCPCountry> countryCodeModelList;
    /**
     * The currently selected country, which is compared by reference with each row's item.
     */
    CCPCountry selectedCountry;

    public CountryCodeAdapter(Context context, OnCountryCodeClick onCountryCodeClick, List<CCPCountry> countryCodeModelList, CCPCountry selectedCountry) {
        this.context = context;
        this.onCountryCodeClick = onCountryCodeClick;
        this.countryCodeModelList = countryCodeModelList;
        this.selectedCountry = selectedCountry;
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_countrycode_item, parent, false);
        return new CountryCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        final CCPCountry ccpCountry = countryCodeModelList.get(position);

        holder.tvCountryCode.setText(ccpCountry.getCountryCode());
        holder.tvCountryName.setText(ccpCountry.getCountryName() + " (" + ccpCountry.getCountryShort() + ")");

        holder.llCountryCodeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCountryCodeClick.onClick(ccpCountry);
            }
        });

        // The check uses ==, so a row is highlighted only when its item is the very same object
        // that was passed in as selected, not an equal copy. Both colour branches are set every
        // time, so recycled rows do not keep a stale highlight.
        if (ccpCountry == selectedCountry) {
            holder.tvCountryName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.tvCountryName.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }


    }

    @Override
    public int getItemCount() {
        return countryCodeModelList.size();
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountryName, tvCountryCode;
        LinearLayout llCountryCodeRoot;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            tvCountryCode = itemView.findViewById(R.id.tvCountryCode);
            llCountryCodeRoot = itemView.findViewById(R.id.llCountryCodeRoot);
        }
    }

    /**
     * Swaps in the given list without copying it and rebinds all rows. The selected-country
     * reference stays as it was.
     */
    public void filterList(List<CCPCountry> filtercountryCodeModelList) {
        this.countryCodeModelList = filtercountryCodeModelList;
        notifyDataSetChanged();
    }
}
