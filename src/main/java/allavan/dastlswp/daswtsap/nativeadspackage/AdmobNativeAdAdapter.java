/*
 * Interleaves AdMob banner rows with another adapter's rows by mapping each outer position either
 * to an ad or to an inner position. isAdPosition and toInnerPosition carry that mapping through
 * item types, view creation and binding, and the span lookup widens ad rows in a grid. Callers go
 * through Builder.with, optionally adItemInterval, then build.
 */
package allavan.dastlswp.daswtsap.nativeadspackage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Wraps a list adapter and puts one ad row after every adItemInterval of its items; an ad row
 * spans the whole width of a grid. Other rows and data changes pass through to the wrapped adapter.
 */
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any view type other than this value is handed to the wrapped adapter, so that adapter must
     * never use Integer.MAX_VALUE itself.
     */
    private static final int TYPE_AD = Integer.MAX_VALUE;

    private final String adUnitId;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private final String layoutStyle;
    private final int adItemInterval;

    @SuppressWarnings("rawtypes")
    private AdmobNativeAdAdapter(Builder builder) {
        adUnitId = builder.adUnitId;
        adapter = builder.adapter;
        layoutStyle = builder.layoutStyle;
        adItemInterval = builder.adItemInterval;
        // Ads shift every later position, so any change in the wrapped adapter becomes a full
        // refresh rather than a mapped range.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * With adItemInterval 4, positions 4, 9, 14 and so on are ads, since (4 + 1) % 5 == 0.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (adItemInterval + 1) == 0;
    }

    /**
     * Subtracts the ads before position: with interval 4, position 3 maps to 3, position 6 to 6 -
     * 7 / 5 = 5, and position 10 to 10 - 11 / 5 = 8.
     */
    private int toInnerPosition(int position) {
        return position - (position + 1) / (adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // One ad per full group of adItemInterval items: 8 items give 10 rows with ads at 4 and 9,
        // 3 items give 3 rows and no ad; adItemInterval must be at least 1 or this divides by
        // zero.
        return count + count / adItemInterval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : adapter.getItemViewType(toInnerPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        AdView adView = new AdView(parent.getContext());
        adView.setAdUnitId(adUnitId);
        // Width MATCH_PARENT fills the row; the height is 60 for "small" and 120 for any other
        // style, null included.
        adView.setAdSize(new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, "small".equals(layoutStyle) ? 60 : 120));
        adView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(adView) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An ad row makes a new request on every bind, including each time it scrolls back into
        // view.
        if (isAdPosition(position)) {
            ((AdView) holder.itemView).loadAd(new AdRequest.Builder().build());
        } else {
            adapter.onBindViewHolder(holder, toInnerPosition(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanAds((GridLayoutManager) manager);
        }
        // Re-applied on every layout change, so a grid manager set after attachment also gets the
        // ad span lookup.
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
            if (current instanceof GridLayoutManager) {
                spanAds((GridLayoutManager) current);
            }
        });
    }

    private void spanAds(final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take all spans and every other row one span, replacing any lookup set
                // before.
                return isAdPosition(position) ? manager.getSpanCount() : 1;
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        @SuppressWarnings("rawtypes")
        private final RecyclerView.Adapter adapter;
        private final String layoutStyle;
        private int adItemInterval = 4;

        @SuppressWarnings("rawtypes")
        private Builder(String adUnitId, RecyclerView.Adapter adapter, String layoutStyle) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            this.layoutStyle = layoutStyle;
        }

        @SuppressWarnings("rawtypes")
        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layoutStyle) {
            return new Builder(adUnitId, adapter, layoutStyle);
        }

        public Builder adItemInterval(int adItemInterval) {
            this.adItemInterval = adItemInterval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
