/*
 * Holds typed references to the twenty views of the activity_wds layout so callers can reach them
 * without doing their own lookups. A caller gets an instance in one of two ways: by inflating the
 * layout through either inflate method, or by handing an already inflated tree to bind. Both
 * routes end in bind, which finds each view by id, checks that it is present and passes them all
 * to the private constructor. The references are final once set, and getRoot returns the top
 * LinearLayout so it can be shown or attached. If a view is missing, binding stops with an
 * exception naming its resource id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityWdsBinding implements ViewBinding {
    /**
     * Top of the inflated tree; it is private and reached only through getRoot, and bind casts the
     * passed root to this type.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Every public field below is final and set once in the constructor from a view found under
     * rootView, so each one points into the same tree as the root.
     */
    @NonNull
    public final ImageView citySelectIv;
    @NonNull
    public final TextView cityStreetTv;
    @NonNull
    public final TextView cityStreetTv1;
    @NonNull
    public final TextView feelsWeatherTv;
    @NonNull
    public final ImageView latlngIv;
    @NonNull
    public final TextView latlngWeatherTv;
    @NonNull
    public final RelativeLayout relativeLayoutWeather1;
    @NonNull
    public final RelativeLayout relativeLayoutWeather2;
    @NonNull
    public final TextView rhValueTv;
    /**
     * Declared as RelativeLayout, so bind reads the show_nodata_tv id into that type and callers
     * must treat it as a container rather than a TextView.
     */
    @NonNull
    public final RelativeLayout showNodataTv;
    @NonNull
    public final ImageView tempDetailTextIv;
    @NonNull
    public final TextView tempDetailTv;
    @NonNull
    public final TextView tempHlDetailTv;
    @NonNull
    public final TextView tempTv;
    @NonNull
    public final ImageView weaterFinish;
    @NonNull
    public final ImageView weaterFinish1;
    /**
     * Also a RelativeLayout, read from the weather_detail_refresh_iv id; a view of another class
     * under that id makes bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout weatherDetailRefreshIv;
    @NonNull
    public final TextView weatherDetailTimeTv;
    /**
     * Only the RecyclerView itself is held; this class sets no adapter or layout manager, so the
     * caller must attach them.
     */
    @NonNull
    public final RecyclerView weatherRv;
    @NonNull
    public final TextView windValueTv;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null; it only stores the references.
     */
    private ActivityWdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView citySelectIv,
            @NonNull TextView cityStreetTv, @NonNull TextView cityStreetTv1, @NonNull TextView feelsWeatherTv,
            @NonNull ImageView latlngIv, @NonNull TextView latlngWeatherTv,
            @NonNull RelativeLayout relativeLayoutWeather1, @NonNull RelativeLayout relativeLayoutWeather2,
            @NonNull TextView rhValueTv, @NonNull RelativeLayout showNodataTv, @NonNull ImageView tempDetailTextIv,
            @NonNull TextView tempDetailTv, @NonNull TextView tempHlDetailTv, @NonNull TextView tempTv,
            @NonNull ImageView weaterFinish, @NonNull ImageView weaterFinish1,
            @NonNull RelativeLayout weatherDetailRefreshIv, @NonNull TextView weatherDetailTimeTv,
            @NonNull RecyclerView weatherRv, @NonNull TextView windValueTv) {
        this.rootView = rootView;
        this.citySelectIv = citySelectIv;
        this.cityStreetTv = cityStreetTv;
        this.cityStreetTv1 = cityStreetTv1;
        this.feelsWeatherTv = feelsWeatherTv;
        this.latlngIv = latlngIv;
        this.latlngWeatherTv = latlngWeatherTv;
        this.relativeLayoutWeather1 = relativeLayoutWeather1;
        this.relativeLayoutWeather2 = relativeLayoutWeather2;
        this.rhValueTv = rhValueTv;
        this.showNodataTv = showNodataTv;
        this.tempDetailTextIv = tempDetailTextIv;
        this.tempDetailTv = tempDetailTv;
        this.tempHlDetailTv = tempHlDetailTv;
        this.tempTv = tempTv;
        this.weaterFinish = weaterFinish;
        this.weaterFinish1 = weaterFinish1;
        this.weatherDetailRefreshIv = weatherDetailRefreshIv;
        this.weatherDetailTimeTv = weatherDetailTimeTv;
        this.weatherRv = weatherRv;
        this.windValueTv = windValueTv;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, which lets ViewBinding-based code
     * reach the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent: the root gets no parent-generated layout params and
     * stays detached, so the caller must add it somewhere, for example with setContentView.
     */
    @NonNull
    public static ActivityWdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_wds and binds it; parent may be null only when attachToParent is false,
     * because attaching calls parent.addView.
     */
    @NonNull
    public static ActivityWdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets it supply layout params, while attach stays false so the returned
        // View is the layout's own root rather than the parent, which bind then casts.
        View root = inflater.inflate(R.layout.activity_wds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing the exception is thrown even
        // though the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Builds a binding from a tree inflated from activity_wds; rootView must itself be a
     * LinearLayout, or the cast at the end throws ClassCastException after every lookup has
     * succeeded.
     */
    @NonNull
    public static ActivityWdsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Leaving this block by break is the only way to reach the throw that follows it; the
        // return inside ends the method on success.
        missingId: {
            // id is reassigned before every lookup so it always names the view being sought; e.g.
            // if city_street_tv1 is absent, id holds R.id.city_street_tv1 when the break fires,
            // and the message names that resource.
            id = R.id.city_select_iv;
            // findViewById searches rootView and its descendants, and assigning the result to
            // ImageView casts it, so a view of another class under this id throws
            // ClassCastException rather than the missing-view error.
            ImageView citySelectIv = rootView.findViewById(id);
            if (citySelectIv == null) {
                break missingId;
            }

            id = R.id.city_street_tv;
            TextView cityStreetTv = rootView.findViewById(id);
            if (cityStreetTv == null) {
                break missingId;
            }

            id = R.id.city_street_tv1;
            TextView cityStreetTv1 = rootView.findViewById(id);
            if (cityStreetTv1 == null) {
                break missingId;
            }

            id = R.id.feels_weather_tv;
            TextView feelsWeatherTv = rootView.findViewById(id);
            if (feelsWeatherTv == null) {
                break missingId;
            }

            id = R.id.latlng_iv;
            ImageView latlngIv = rootView.findViewById(id);
            if (latlngIv == null) {
                break missingId;
            }

            id = R.id.latlng_weather_tv;
            TextView latlngWeatherTv = rootView.findViewById(id);
            if (latlngWeatherTv == null) {
                break missingId;
            }

            id = R.id.relativeLayout_weather1;
            RelativeLayout relativeLayoutWeather1 = rootView.findViewById(id);
            if (relativeLayoutWeather1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout_weather2;
            RelativeLayout relativeLayoutWeather2 = rootView.findViewById(id);
            if (relativeLayoutWeather2 == null) {
                break missingId;
            }

            id = R.id.rh_value_tv;
            TextView rhValueTv = rootView.findViewById(id);
            if (rhValueTv == null) {
                break missingId;
            }

            id = R.id.show_nodata_tv;
            RelativeLayout showNodataTv = rootView.findViewById(id);
            if (showNodataTv == null) {
                break missingId;
            }

            id = R.id.temp_detail_text_iv;
            ImageView tempDetailTextIv = rootView.findViewById(id);
            if (tempDetailTextIv == null) {
                break missingId;
            }

            id = R.id.temp_detail_tv;
            TextView tempDetailTv = rootView.findViewById(id);
            if (tempDetailTv == null) {
                break missingId;
            }

            id = R.id.temp_hl_detail_tv;
            TextView tempHlDetailTv = rootView.findViewById(id);
            if (tempHlDetailTv == null) {
                break missingId;
            }

            id = R.id.temp_tv;
            TextView tempTv = rootView.findViewById(id);
            if (tempTv == null) {
                break missingId;
            }

            id = R.id.weater_finish;
            ImageView weaterFinish = rootView.findViewById(id);
            if (weaterFinish == null) {
                break missingId;
            }

            id = R.id.weater_finish1;
            ImageView weaterFinish1 = rootView.findViewById(id);
            if (weaterFinish1 == null) {
                break missingId;
            }

            id = R.id.weather_detail_refresh_iv;
            RelativeLayout weatherDetailRefreshIv = rootView.findViewById(id);
            if (weatherDetailRefreshIv == null) {
                break missingId;
            }

            id = R.id.weather_detail_time_tv;
            TextView weatherDetailTimeTv = rootView.findViewById(id);
            if (weatherDetailTimeTv == null) {
                break missingId;
            }

            id = R.id.weather_rv;
            RecyclerView weatherRv = rootView.findViewById(id);
            if (weatherRv == null) {
                break missingId;
            }

            id = R.id.wind_value_tv;
            TextView windValueTv = rootView.findViewById(id);
            if (windValueTv == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned non-null; the arguments must follow
            // the constructor's parameter order, since many share a type and a swap would still
            // compile.
            return new ActivityWdsBinding((LinearLayout) rootView, citySelectIv, cityStreetTv, cityStreetTv1,
                    feelsWeatherTv, latlngIv, latlngWeatherTv, relativeLayoutWeather1, relativeLayoutWeather2,
                    rhValueTv, showNodataTv, tempDetailTextIv, tempDetailTv, tempHlDetailTv, tempTv, weaterFinish,
                    weaterFinish1, weatherDetailRefreshIv, weatherDetailTimeTv, weatherRv, windValueTv);
        }
        // Converts the numeric id that failed into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
