/*
 * Shows a guide page whose title comes from the launching intent and whose text, images and action
 * button come from a server call. initData first reads the intent's "title" and "type" extras and
 * shows a bundled animated image, then sends a SocialWelfareRequest with that type. When the
 * matching response arrives, the returned bean is stored and updatePage fills subtitle, detail,
 * background, content image and the button. Tapping either button form sends the content's action
 * to RouterManager; before a response has arrived the tap does nothing. The Back action also
 * starts the activity registered for the main action string.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.LessonButtonBean;
import com.evrenor.ipen.model.bean.SocialWelfareBean;
import com.evrenor.ipen.model.bean.SocialWelfareContentBean;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.model.network.request.SocialWelfareRequest;
import com.evrenor.ipen.model.network.response.SocialWelfareResponse;
import com.evrenor.ipen.model.network.task.SocialWelfareTask;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

public class CommunityGuideActivity extends BaseActivity{

    @BindView(R.id.community_guide_bg)
    LinearLayout mCommunityGuideBg;
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.detail)
    TextView mDetail;
    @BindView(R.id.community_guide_gif)
    ImageView mCommunityGuideGif;

    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.image_btn)
    ImageView mImageBtn;

    private String mTitle;
    /**
     * Defaults to 1 when the intent has no "type" extra; this value is sent as the request's pop
     * type.
     */
    private int mPopType = 1;
    private SocialWelfareTask mSocialWelfareTask;
    /**
     * Null until the first successful response; updatePage and onEnterMima return early while it
     * is null.
     */
    private SocialWelfareBean mSocialWelfareBean;

    @Override
    protected void initView() {
        setToolbarFlag(1);
    }

    @Override
    protected void initData() {
        // The local step must run first, since it sets mPopType, which queryPageConfig copies into
        // the request.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void clickBack(View view) {
        // Opens the main screen by action string before the base class runs its own back handling.
        Intent intent = new Intent("com.evrenor.ipen.view.MAIN");
        startActivity(intent);
        super.clickBack(view);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_community_guide;
    }

    @Override
    public void onTaskSuccess(BaseResponse responseContent) {
        // A response that arrives after the activity began finishing is dropped, so no view is
        // touched on a closing screen.
        if (isFinishing()){
            return;
        }
        // Only a response that the base class matches to mSocialWelfareTask is handled; replies to
        // other tasks fall through unchanged.
        if (isTaskMath(mSocialWelfareTask,responseContent)){
            SocialWelfareResponse socialWelfareResponse = (SocialWelfareResponse)responseContent;
            mSocialWelfareBean = socialWelfareResponse.getData();
            updatePage();
        }
    }

    @Override
    public void onTaskError(String requestPath, int responseCode, String message) {
        super.onTaskError(requestPath, responseCode, message);
    }

    private void loadLocalData() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)){
            mTitle = intent.getStringExtra("title");
            mPopType = intent.getIntExtra("type",mPopType);
        }
        // mTitle may be null here when the intent carries no title; a title from the server
        // replaces it later.
        setTitleText(mTitle);

        // Memory and disk caching are both switched off, so the bundled image is decoded again on
        // each visit.
        Glide.with(this)
                .load(R.mipmap.community_guide_gif)
                .error(R.mipmap.pic_error)
                .transform(new CenterCrop(),new GlideRoundTransform(this,20))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mCommunityGuideGif);
    }

    private void loadRemoteData() {
        queryPageConfig();
    }

    private void queryPageConfig(){
        SocialWelfareRequest request = new SocialWelfareRequest();
        request.setPopType(mPopType);
        // Kept in a field so onTaskSuccess can tell this task's response from others.
        mSocialWelfareTask = new SocialWelfareTask(request,this);
        mSocialWelfareTask.excute(this);
    }

    private void updatePage(){
        if (mSocialWelfareBean == null){
            return;
        }
        SocialWelfareContentBean contentBean = mSocialWelfareBean.getContent();
        if (contentBean == null){
            return;
        }
        //标题
        setTitleText(contentBean.getTitle());
        //副标题
        mSubtitle.setText(contentBean.getSubtitle());
        //详情
        mDetail.setText(contentBean.getDetail());
        //背景图
        String backgroundImage = contentBean.getBackgroundImage();
        // A LinearLayout cannot be a Glide view target, so a SimpleTarget receives the drawable
        // and sets it as the layout's background when loading finishes.
        if (!TextUtils.isEmpty(backgroundImage)){
            Glide.with(this)
                    .load(backgroundImage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> arg1) {
                            mCommunityGuideBg.setBackground(drawable);
                        }
                    });
        }
        //内容图
        if (!TextUtils.isEmpty(contentBean.getContentImage())){
            // Loads into the same ImageView as the bundled image, so a non-empty content image
            // replaces it and an empty one leaves it showing.
            Glide.with(this)
                    .load(contentBean.getContentImage())
                    .error(R.mipmap.pic_error)
                    .transform(new CenterCrop(),new GlideRoundTransform(this,20))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mCommunityGuideGif);
        }
        //按钮
        LessonButtonBean lessonButtonBean = mSocialWelfareBean.getButton();
        // Reached after the texts and images are applied, so a missing button leaves only the
        // button in its layout state.
        if (lessonButtonBean==null){
            return;
        }
        String buttonBg = lessonButtonBean.getBackgroundImage();
        // With no background image, a plain button is styled from colour strings; a null or
        // malformed value such as a missing "#" keeps the layout's colour.
        if (TextUtils.isEmpty(buttonBg)){
            mButton.setVisibility(View.VISIBLE);
            mImageBtn.setVisibility(View.GONE);
            mButton.setText(lessonButtonBean.getTitle());
            try {
                mButton.setTextColor(Color.parseColor(lessonButtonBean.getTitleColor()));
            } catch (RuntimeException e) {
                // keep the layout's default text colour
            }
            // mutate gives this button its own drawable state, so the colour change below does not
            // alter other views that share the same background resource.
            mButton.getBackground().mutate();
            // The cast assumes the layout gives the button a shape drawable as its background.
            GradientDrawable gd = (GradientDrawable) mButton.getBackground();
            try {
                gd.setColor(Color.parseColor(lessonButtonBean.getBackgroundColor()));
            } catch (RuntimeException e) {
                // keep the layout's default background colour
            }
        }else{
            // A background image URL switches to the image form of the button and hides the text
            // button; both forms call onEnterMima.
            mButton.setVisibility(View.GONE);
            mImageBtn.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(buttonBg)
                    .placeholder(R.mipmap.social_welfare_button_bg)
                    .transform(new CenterCrop())
                    .into(mImageBtn);
        }
    }

    @OnClick({R.id.button, R.id.image_btn})
    public void onEnterMima(){
        if (mSocialWelfareBean == null){
            return;
        }
        SocialWelfareContentBean contentBean = mSocialWelfareBean.getContent();
        if (contentBean == null){
            return;
        }
        // The route comes from the content bean's action, not from the button bean.
        RouterManager.jump(this,0,contentBean.getAction());
    }
}
