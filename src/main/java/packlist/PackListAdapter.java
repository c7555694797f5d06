/*
 * Builds one pager page per value of the type-filter map and fills each page with a banner image
 * from the cached theme. onCreateViewHolder inflates a page, onBindViewHolder asks getBannerUrl
 * for the option at that position, and then either hides the banner container or loads the image
 * through the fragment's context. The option list is filled only in the constructor, so
 * getItemCount stays fixed for the life of the adapter.
 */
package packlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.PackSliderBinding;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.model.theme.MediaFileDetail;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.pack_buy.type.PackOption;
import sa.dalnevan.vm.ui.pack_buy.type.PackSelection;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * The pages of the buy-packs pager: one banner page per pack option, in the key order of the type
 * filters (the order in which PackBuyFragment maps chips to pages). Each page shows the theme's
 * pack banner for the option, looked up first for the selected pack type ("data_all_data") and
 * then for the option alone ("all_data"); a page without a banner stays empty.
 */
public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.PackBannerHolder> {

    private final Fragment fragment;
    private final List<PackOption> options = new ArrayList<>();
    private final PackSelection selection;

    public PackListAdapter(Fragment fragment, @Nullable Map<Integer, PackOption> typeFilters, PackSelection selection) {
        this.fragment = fragment;
        this.selection = selection;
        if (typeFilters != null) {
            // A null map leaves the list empty, which gives a pager with zero pages. The values
            // are copied here, so later changes to the map are not seen.
            options.addAll(typeFilters.values());
        }
    }

    @NonNull
    @Override
    public PackBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PackSliderBinding binding = PackSliderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // ViewPager2 needs every page to fill it.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PackBannerHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PackBannerHolder holder, int position) {
        String url = getBannerUrl(options.get(position));
        // A detached fragment has no context, so its page is cleared the same way as a page with
        // no banner. Clearing the drawable stops a recycled holder from still showing the banner
        // of the page it showed before.
        if (TextUtils.isEmpty(url) || fragment.getContext() == null) {
            holder.binding.imgPackBanner.setImageDrawable(null);
            ViewUtils.hide(holder.binding.containerPackBanner);
        } else {
            ViewUtils.show(holder.binding.containerPackBanner);
            ThemeImageResolver.loadImage(fragment.getContext(), url, holder.binding.imgPackBanner);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    private String getBannerUrl(@Nullable PackOption option) {
        if (option == null) {
            return "";
        }
        // blockingFirst waits on the binding thread for the first theme the cache emits, and the
        // theme is fetched again for each page that is bound.
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        HashMap<String, MediaFileDetail> banners = theme.getPackBanners();
        // An empty theme or an empty banner map both give an empty url, which onBindViewHolder
        // turns into a hidden banner.
        if (!theme.isNotEmptyObject() || ListUtils.isEmpty(banners)) {
            return "";
        }
        String optionKey = option.name().toLowerCase();
        String url = "";
        if (selection != null && selection.getType() != null) {
            // The type-specific key is tried only when a selection and its type are both set.
            // Otherwise url stays empty, and only the option-only lookup on the next line decides
            // the result.
            url = ThemeImageResolver.resolveImageUrl(selection.getType().name().toLowerCase() + "_" + optionKey, banners);
        }
        return TextUtils.isEmpty(url) ? ThemeImageResolver.resolveImageUrl(optionKey, banners) : url;
    }

    /**
     * Keeps the page's binding so that each bind reaches the banner views directly.
     */
    static class PackBannerHolder extends RecyclerView.ViewHolder {
        final PackSliderBinding binding;

        PackBannerHolder(PackSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
