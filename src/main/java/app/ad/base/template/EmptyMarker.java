/*
 * Contract for a template layout that extends the end-page contract with getters for the views a
 * controller fills. These cover the app icon flipper, brand, summary and dsp texts, close and
 * download buttons, mark, pager indicator, recycler list, score view and video background.
 */
package app.ad.base.template;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.ad.listener.TemplateEndPageView;

/**
 * A video-list template layout (also a reward template's end page): the views the ad SDK's controller fills.
 */
public interface EmptyMarker extends TemplateEndPageView {
    int getAppIconRoundingRadius();

    /**
     * The app icon is held in a ViewFlipper rather than a single ImageView.
     */
    ViewFlipper getAppIconView();

    TextView getBrandView();

    ImageView getCloseBtnView();

    ViewGroup getContentInfoView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    /**
     * The template's list content is a RecyclerView, paired with the pager indicator view.
     */
    RecyclerView getRecyclerView();

    MimoTemplateScoreView getScoreView();

    TextView getSummaryView();

    ImageView getVideoBackgroundView();
}
