/*
 * Runs a slot-machine screen where stored coin and spin counters gate each spin. A press of the
 * play button picks a win or no-win result and asks SlotMachine to spin. The spin-finished
 * callback updates the counters and, on three matching reels, flies the symbols up and opens a
 * reward dialog. Coin balance, spin count, extra spins and spin-pull count all live in
 * CounterStore, so each handler re-reads them rather than caching them. The tx rows below let the
 * player spend coin, and refreshTxAffordability keeps their enabled state in step with the stored
 * balance after any change.
 */
package com.zalnetia.profit.money.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.robinhood.ticker.TickerView;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.AutoPollAdapter;
import com.zalnetia.profit.money.adapters.SlotCardListAdapter;
import com.zalnetia.profit.money.adapters.SlotTxAdapter;
import com.zalnetia.profit.money.customView.AutoPollRecyclerView;
import com.zalnetia.profit.money.customView.BitmapScrollPicker;
import com.zalnetia.profit.money.customView.SlotMachine;
import com.zalnetia.profit.money.dialogs.GetSlotCoinSuccessDialog;
import com.zalnetia.profit.money.dialogs.MyBaseDialogFragment;
import com.zalnetia.profit.money.dialogs.PlayGameSpinDialog;
import com.zalnetia.profit.money.dialogs.SlotTipsDialog;
import com.zalnetia.profit.money.dialogs.SlotTxInfoDialog;
import com.zalnetia.profit.money.entitys.RobotBean;
import com.zalnetia.profit.money.entitys.SlotBean;
import com.zalnetia.profit.money.entitys.SlotTipBean;
import com.zalnetia.profit.money.entitys.SlotTxBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtil;
import io.reactivex.Observable;
import unnamed.DisplayUtil;
import io.reactivex.ObservableEmitter;
import unnamed.InterstitialCallback;
import io.reactivex.ObservableOnSubscribe;
import unnamed.AssetUtils;
import io.reactivex.Observer;
import unnamed.ImageLoader2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ListUtil;
import com.robinhood.ticker.TickerUtils;
import unnamed.AppState;
import io.reactivex.schedulers.Schedulers;
import unnamed.EventMessage;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.CounterStore;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.Analytics;
import unnamed.ResourceUtils;
import io.reactivex.disposables.Disposable;

/**
 * slot
 */
public class SlotActivity extends BaseActivity {

    @BindView(R.id.rv_prize)
    public AutoPollRecyclerView rv_prize;
    @BindView(R.id.rv_card)
    public RecyclerView rv_card;
    public SlotCardListAdapter cardListAdapter;
    @BindView(R.id.m_toolbar)
    public Toolbar m_toolbar;
    @BindView(R.id.rv_tx)
    public RecyclerView rv_tx;
    public SlotTxAdapter txAdapter;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.rl_anim_root)
    public RelativeLayout rl_anim_root;
    @BindView(R.id.status_view)
    public View status_view;
    @BindView(R.id.btn_play)
    public RelativeLayout btn_play;
    @BindView(R.id.ll_coin)
    public LinearLayout ll_coin;
    @BindView(R.id.rl_coin_anim)
    public RelativeLayout rl_coin_anim;
    @BindView(R.id.slotmachine)
    public SlotMachine slotmachine;
    @BindView(R.id.slot_view_01)
    public BitmapScrollPicker slot_view_01;
    @BindView(R.id.slot_view_02)
    public BitmapScrollPicker slot_view_02;
    @BindView(R.id.slot_view_03)
    public BitmapScrollPicker slot_view_03;
    @BindView(R.id.tv_balance)
    public TickerView tv_balance;
    @BindView(R.id.tv_spin_num)
    public TextView tv_spin_num;
    /**
     * Reward table indexed by reel position; its order must match the bitmap order given to
     * slotmachine, so index i names both the image on reel stop i and its coin value.
     */
    public List<SlotBean> slotBeans = new ArrayList<>();
    public List<SlotTxBean> txBeans = new ArrayList<>();
    /**
     * True from the moment a spin starts until onSpinFinished runs; the play button returns early
     * while it is set, alongside setClickable(false), so a second tap cannot start an overlapping
     * spin.
     */
    public boolean spinFlag = false;
    @BindView(R.id.tv_fake_coin)
    public TickerView tv_fake_coin;
    @BindView(R.id.iv_slot_tip)
    public ImageView iv_slot_tip;
    /**
     * Display-only entries for the auto-scrolling prize strip; nothing here reads their amounts
     * back.
     */
    public List<SlotTipBean> tipBeans = new ArrayList<>();
    public AutoPollAdapter prizeAdapter;

    @BindView(R.id.civ_user)
    public CircleImageView civ_user;
    @BindView(R.id.tv_user)
    public TextView tv_user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);

        setContentView(R.layout.activity_slot);
        ButterKnife.bind(this);

        // The status bar is made transparent above, so this spacer view is sized to the status bar
        // height to keep the toolbar content from drawing under it.
        ViewGroup.LayoutParams layoutParams = status_view.getLayoutParams();
        layoutParams.height = DisplayUtil.getStatusBarHeight(this);
        status_view.setLayoutParams(layoutParams);

        Analytics.logEvent("in_luck_slot", "", "");

        m_toolbar.setTitle("");
        setSupportActionBar(m_toolbar);

        initTipList();
        initSlotBeans();
        initTxBeans();

        // Both ticker views only ever show digits and commas, so the number list is their
        // character set and they may roll in either direction.
        tv_balance.setCharacterLists(TickerUtils.provideNumberList());
        tv_balance.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);

        tv_fake_coin.setCharacterLists(TickerUtils.provideNumberList());
        tv_fake_coin.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);

        int lastCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN);
        tv_balance.setText(String.valueOf(lastCoin));

        // Free spins are counted upward in KEY_SLOT_SPIN_COUNT; once it reaches FREE_SPIN_LIMIT
        // the label shows the separate extra-spin counter instead, e.g. with a count two below the
        // limit it shows "(2)".
        int hasSpined = CounterStore.getInstance().getInt(AppState.KEY_SLOT_SPIN_COUNT);
        int defaultSpinNum = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);
        if (hasSpined < AppState.FREE_SPIN_LIMIT) {
            tv_spin_num.setText("(" + (AppState.FREE_SPIN_LIMIT - hasSpined) + ")");
        } else {
            tv_spin_num.setText("(" + defaultSpinNum + ")");
        }

        // robot user
        loadRobotUser();

        // card
        LinearLayoutManager managerCards = new LinearLayoutManager(this);
        managerCards.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_card.setLayoutManager(managerCards);

        cardListAdapter = new SlotCardListAdapter(this, R.layout.item_slot_card);
        rv_card.setAdapter(cardListAdapter);
        // Single-choice selection: only the tapped card is marked clicked, and its image is copied
        // onto every tx row through setTxImages before the card list redraws.
        cardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < cardListAdapter.getData().size(); i++) {
                    if (i == position) {
                        cardListAdapter.getData().get(i).setClick(true);
                        setTxImages(cardListAdapter.getData().get(i).getCardImg());
                    } else {
                        cardListAdapter.getData().get(i).setClick(false);
                    }
                }
                cardListAdapter.notifyDataSetChanged();
            }
        });
        cardListAdapter.setList(ResourceUtils.getCardList());

        // tx
        LinearLayoutManager managerTx = new LinearLayoutManager(this);
        managerTx.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tx.setLayoutManager(managerTx);

        txAdapter = new SlotTxAdapter(this, R.layout.item_slot_tx);
        rv_tx.setAdapter(txAdapter);
        txAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_slot_tx) {
                    // Affordability is checked against the stored balance at tap time; the
                    // deduction below re-reads the store when the dialog is submitted, so it uses
                    // the balance as it stands then.
                    int currentCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN);

                    if (currentCoin >= txAdapter.getData().get(position).getSlotCoin()) {
                        // has enough coin
                        SlotTxInfoDialog dialog = SlotTxInfoDialog.newInstance(txAdapter.getData().get(position).getImg());
                        dialog.setCallback(new SlotTxInfoDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit() {
                                Analytics.logEvent("word_slot_tx_success", "", "");

                                // Balance after spending, floored at 0; e.g. 700000 stored and a
                                // 600000 row leaves 100000, which is written back, shown, and used
                                // to re-enable or disable each row.
                                int newCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN) - txAdapter.getData().get(position).getSlotCoin();
                                if (newCoin < 0) newCoin = 0;
                                CounterStore.getInstance().putInt(AppState.KEY_SLOT_COIN, newCoin);
                                tv_balance.setText(String.valueOf(newCoin));

                                refreshTxAffordability();
                            }
                        });
                        dialog.addToManager(getSupportFragmentManager());
                    } else {
                        // not enough coin
                        Analytics.logEvent("word_slot_no_coin", "", "");

                        // Shortfall shown to the user, e.g. a 300000 row with 120000 stored
                        // reports 180000.
                        int disCoin = txAdapter.getData().get(position).getSlotCoin() - currentCoin;
                        ToastUtil.show(String.format(getString(R.string.slot_need_coin), String.valueOf(disCoin)));
                    }
                }
            }
        });
        txAdapter.setList(txBeans);

        // slot view
        CopyOnWriteArrayList<Bitmap> bitMapList = new CopyOnWriteArrayList<>();
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_01));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_02));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_03));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_04));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_05));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_06));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_07));
        bitMapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.slot_08));
        slotmachine.setData(bitMapList);

        // spin
        slotmachine.setSlotMachineListener(new SlotMachine.SpinListener() {
            @Override
            public boolean shouldStopAt(int win) {
                // Always true, so every stop the machine proposes is accepted.
                return true;
            }

            @Override
            public void onSpinFinished(int zero, int one, int two) {
                // The three arguments are the reel indices where the spin stopped; they index
                // slotBeans.
                Analytics.logEvent("word_slot_spin", "", "");

                // Spin is over: clear the guard and restore the button so the next tap is
                // accepted.
                spinFlag = false;
                btn_play.setClickable(true);
                btn_play.setBackgroundResource(R.drawable.slot_but_selector02);

                int spinNum = CounterStore.getInstance().getInt(AppState.KEY_SLOT_SPIN_COUNT);
                int defaultSpinNum = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);

                // Every finished spin is counted; once the new count is at or past the free limit,
                // each spin also takes one from the extra-spin counter, which is stored as 0
                // rather than going negative.
                spinNum += 1;
                CounterStore.getInstance().putInt(AppState.KEY_SLOT_SPIN_COUNT, spinNum);
                if (spinNum < AppState.FREE_SPIN_LIMIT) {
                    tv_spin_num.setText("(" + (AppState.FREE_SPIN_LIMIT - spinNum) + ")");
                } else {
                    defaultSpinNum -= 1;

                    if (defaultSpinNum <= 0) {
                        CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, 0);
                        tv_spin_num.setText("(0)");
                    } else {
                        CounterStore.getInstance().putInt(AppState.KEY_SLOT_EXTRA_SPINS, defaultSpinNum);
                        tv_spin_num.setText("(" + defaultSpinNum + ")");
                    }
                }

                logSpinNumClick(spinNum);

                if (spinNum >= AppState.FREE_SPIN_LIMIT) {
                    Analytics.logEvent("word_slot_no_spin", "", "");
                }

                // A win needs all three reels on the same index; each reel's symbol flies toward
                // the top image for 1000 ms, and the reward dialog waits 1100 ms so the flights
                // finish first. The amount is that symbol's coin, e.g. index 4 gives 30000.
                if (zero == one && zero == two) {
                    flyRewardIcon(slot_view_01, slotBeans.get(zero).getImg(), slotBeans.get(zero).getCoin());
                    flyRewardIcon(slot_view_02, slotBeans.get(one).getImg(), slotBeans.get(one).getCoin());
                    flyRewardIcon(slot_view_03, slotBeans.get(two).getImg(), slotBeans.get(two).getCoin());

                    Handler handler = new Handler();
                    Runnable r = () -> {
                        showCoinSuccessDialog(slotBeans.get(zero).getCoin());
                    };
                    handler.postDelayed(r, 1100);
                } else {
                    // Only a non-matching spin that leaves no free and no extra spins offers more
                    // spins here; after a win the same offer is made when the reward dialog is
                    // dismissed.
                    if (spinNum >= AppState.FREE_SPIN_LIMIT && defaultSpinNum <= 0) {
                        showPlaySpinDialog();
                    }
                }
            }
        });

        // play btn
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a spin is still running.
                if (spinFlag) return;

                int hasSpined = CounterStore.getInstance().getInt(AppState.KEY_SLOT_SPIN_COUNT);
                int defaultSpinNum = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);

                // Free spins are used while the count is below the limit, then extra spins; both
                // paths roll checkWin and pass either a chosen win index or -1 to spin.
                if (hasSpined < AppState.FREE_SPIN_LIMIT) {
                    btn_play.setClickable(false);
                    btn_play.setBackgroundResource(R.mipmap.new_spin_but02);

                    Analytics.logEvent("click_slot_spin", "", "");

                    spinFlag = true;
                    boolean iswin = checkWin();
                    if (iswin) {
                        Analytics.logEvent("click_slot_win", "", "");
                        slotmachine.spin(pickWinIndex());
                    } else {
                        Analytics.logEvent("click_slot_nowin", "", "");
                        slotmachine.spin(-1);
                    }
                } else {
                    if (defaultSpinNum > 0) {
                        btn_play.setClickable(false);
                        btn_play.setBackgroundResource(R.mipmap.new_spin_but02);

                        Analytics.logEvent("click_slot_spin", "", "");

                        spinFlag = true;
                        boolean iswin = checkWin();
                        if (iswin) {
                            Analytics.logEvent("click_slot_win", "", "");
                            slotmachine.spin(pickWinIndex());
                        } else {
                            Analytics.logEvent("click_slot_nowin", "", "");
                            slotmachine.spin(-1);
                        }
                    } else {
                        // With no spins left, the offer dialog appears only while the spin-pull
                        // counter is below its maximum; otherwise a toast tells the user to wait.
                        int lastSpinPullTime = CounterStore.getInstance().getInt(AppState.KEY_SPIN_PULL_COUNT);
                        if (lastSpinPullTime < AppState.MAX_SPIN_PULL_COUNT) {
                            showPlaySpinDialog();
                        } else {
                            ToastUtil.show(getString(R.string.slot_num_next_day));
                        }
                    }
                }
            }
        });

        // tip
        int tipTimes = AppState.FREE_SPIN_LIMIT;
        iv_slot_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlotTipsDialog dialog = SlotTipsDialog.newInstance();
                dialog.addToManager(getSupportFragmentManager());
            }
        });

        try {
            // Picks an eight-digit number and shows it grouped, e.g. 73456789 becomes
            // "73,456,789".
            int rand = randomInRange(50000000, 99999999);
            tv_fake_coin.setText(formatThousands(String.valueOf(rand)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // tip list
        LinearLayoutManager managerTip = new LinearLayoutManager(this);
        managerTip.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_prize.setLayoutManager(managerTip);

        // The prize strip scrolls on its own once start() is called.
        prizeAdapter = new AutoPollAdapter(tipBeans);
        rv_prize.setAdapter(prizeAdapter);
        rv_prize.start();

    }

    @Override
    public void onDestroy() {
        Analytics.logEvent("word_slot_close", "", "");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // backClickCount is shared through AppState, so presses from other screens count too.
            // Every second press tries an interstitial and closes the screen when the ad finishes,
            // resetting the count to 0. If no ad is ready, the screen closes at once and the count
            // is left as it is.
            AppState.backClickCount += 1;
            if (AppState.backClickCount % 2 == 0) {
                if (MyApplication.appLovinManager.isInterstitialReady()) {
                    AppState.backClickCount = 0;
                    MyApplication.appLovinManager.showInterstitial(new InterstitialCallback() {
                        @Override
                        public void onFinish() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final void setTxImages(int imgs) {
        for (SlotTxBean b : txAdapter.getData()) {
            b.setImg(imgs);
        }
        txAdapter.notifyDataSetChanged();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 初始化滚动信息列表
     */
    public final void initTipList() {
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon01, "1000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon02, "6000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon03, "2000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon04, "5000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon05, "30000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon06, "10000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon07, "3000"));
        tipBeans.add(new SlotTipBean(R.mipmap.slot_tip_icon08, "500"));
    }

    /**
     * Coin value per reel symbol, in the same order as the bitmaps given to slotmachine; a triple
     * on index i awards slotBeans.get(i).getCoin().
     */
    public final void initSlotBeans() {
        slotBeans.add(new SlotBean(R.mipmap.slot_01, 1500));
        slotBeans.add(new SlotBean(R.mipmap.slot_02, 6000));
        slotBeans.add(new SlotBean(R.mipmap.slot_03, 2000));
        slotBeans.add(new SlotBean(R.mipmap.slot_04, 5000));
        slotBeans.add(new SlotBean(R.mipmap.slot_05, 30000));
        slotBeans.add(new SlotBean(R.mipmap.slot_06, 10000));
        slotBeans.add(new SlotBean(R.mipmap.slot_07, 3000));
        slotBeans.add(new SlotBean(R.mipmap.slot_08, 1000));
    }

    /**
     * Three spending tiers built from the current stored balance. Each bean's last argument uses
     * the same balance >= amount test against 300000, 600000 and 1200000 that
     * refreshTxAffordability later repeats against getSlotCoin.
     */
    public final void initTxBeans() {
        int currentCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN);
        int imgs = ResourceUtils.getTxImage();

        txBeans.add(new SlotTxBean(imgs, 10, 300000, currentCoin >= 300000));
        txBeans.add(new SlotTxBean(imgs, 50, 600000, currentCoin >= 600000));
        txBeans.add(new SlotTxBean(imgs, 100, 1200000, currentCoin >= 1200000));
    }

    /**
     * Draws 1..100 and maps bands to a reel index. 1-20 gives 0, 22-30 gives 1, 32-45 gives 2,
     * 47-55 gives 3, 57-60 gives 4, 62-65 gives 5, 67-80 gives 6 and 92-99 gives 7. Any other
     * draw, such as 85, returns -1, the same value the no-win path passes to spin.
     */
    public final int pickWinIndex() {
        int showRate = new Random().nextInt(100) + 1;

        if (showRate <= 20) {
            return 0;
        } else if (21 < showRate && showRate <= 30) {
            return 1;
        } else if (31 < showRate && showRate <= 45) {
            return 2;
        } else if (46 < showRate && showRate <= 55) {
            return 3;
        } else if (56 < showRate && showRate <= 60) {
            return 4;
        } else if (61 < showRate && showRate <= 65) {
            return 5;
        } else if (66 < showRate && showRate <= 80) {
            return 6;
        } else if (91 < showRate && showRate < 100) {
            return 7;
        } else {
            return -1;
        }
    }

    /**
     * Draws 1..100 and returns true for 1-80, i.e. 80 of the 100 equally likely values.
     */
    public final boolean checkWin() {
        int pct = new Random().nextInt(100) + 1;
        if (pct <= 80) {
            return true;
        }
        return false;
    }

    /**
     * Sends an analytics event only when the cumulative spin count hits one of the listed
     * milestones (1, 3, 7, 15, 20, 30, 40, 50); other counts log nothing.
     */
    public final void logSpinNumClick(int time) {
        if (time == 1) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 3) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 7) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 15) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 20) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 30) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 40) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        } else if (time == 50) {
            Analytics.logEvent("click_slot_spin_num_" + time, "", "");
        }
    }

    /**
     * Recomputes every tx row's enabled flag from the stored balance, e.g. with 650000 stored the
     * 300000 and 600000 rows become available and the 1200000 row does not.
     */
    public void refreshTxAffordability() {
        int currentCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN);
        for (SlotTxBean b : txAdapter.getData()) {
            b.setCanGet(currentCoin >= b.getSlotCoin());
        }
        txAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a temporary 200x200 icon at targetView's on-screen position inside rl_anim_root. The
     * translation animators are given only an end value, so they start from the translation that
     * setX/setY just set and glide toward just below iv_top. After 1000 ms the icon is removed.
     */
    public final void flyRewardIcon(View targetView, int imgFlodRes, int coin) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        ImageView moveIcon = new ImageView(this);
        moveIcon.setImageResource(imgFlodRes);
        moveIcon.setX(location[0]);
        moveIcon.setY(location[1]);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 200);
        rl_anim_root.addView(moveIcon, layoutParams);

        ObjectAnimator downAnim1 = ObjectAnimator.ofFloat(moveIcon, "alpha", 0.1f, 1f);
        ObjectAnimator downAnim2 = ObjectAnimator.ofFloat(moveIcon, "translationX", iv_top.getX() + iv_top.getWidth() / 3);
        ObjectAnimator downAnim3 = ObjectAnimator.ofFloat(moveIcon, "translationY", iv_top.getY() + iv_top.getHeight());

        AnimatorSet downAnimSet = new AnimatorSet();
        downAnimSet.play(downAnim2).with(downAnim3).with(downAnim1);
        downAnimSet.setDuration(1000);
        downAnimSet.start();

        downAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                moveIcon.clearAnimation();
                rl_anim_root.removeView(moveIcon);
            }
        });

    }

    /**
     * Inserts a comma every three integer digits by reversing, cutting into threes and reversing
     * back, keeping any decimal part. For example "1234567.89" reverses to "7654321", becomes
     * "765,432,1", and reverses to "1,234,567" plus ".89". Null is treated as "" and yields "".
     */
    public static String formatThousands(String str) {
        if (str == null) {
            str = "";
        }

        String strInteger = str;
        String strDecimal = "";

        if (str.contains(".")) {
            strInteger = str.substring(0, str.indexOf("."));
            strDecimal = str.substring(str.indexOf("."), str.length());
        }

        StringBuffer sb = new StringBuffer();
        String intNum = new StringBuilder(strInteger).reverse().toString();

        for (int i = 0; i < intNum.length(); i++) {
            int start = i * 3;
            int end = i * 3 + 3;

            if (end > intNum.length()) {
                // 三位一截取到最后不够三位的时候
                sb.append(intNum.substring(start, intNum.length()));
                break;
            }
            sb.append(intNum.substring(start, end) + ",");
        }

        // When the digit count is a multiple of three, the loop leaves a trailing comma, e.g.
        // "654,321," from "123456"; it is cut here so the reversed result has no leading comma.
        String res = sb.toString();
        if (res.endsWith(","))
            res = res.substring(0, res.length() - 1);

        // 反转并设置小数位
        res = new StringBuilder(res).reverse().toString();

        res += strDecimal;

        return res;
    }

    /**
     * Returns a uniform int between the two bounds inclusive, in either order. Any negative bound
     * returns -1. For 50000000 and 99999999 the span is 50000000 values, so the result is 50000000
     * plus a number from 0 to 49999999.
     */
    public static int randomInRange(int min, int max) {
        if (min < 0 || max < 0) {
            return -1;
        }

        int upper = Math.max(min, max);
        int lower = Math.min(min, max);

        return (int) (Math.random() * (upper - lower + 1)) + lower;
    }

    /**
     * Shows the won amount. On confirm it plays the coin animation, refreshes tx affordability and
     * redisplays the stored balance; it does not add coin itself. On dismiss it offers more spins
     * when the free limit is reached and extra spins are exactly 0.
     */
    public final void showCoinSuccessDialog(int coin) {
        GetSlotCoinSuccessDialog successDialog = GetSlotCoinSuccessDialog.newInstance(String.valueOf(coin));
        successDialog.setCallback(new GetSlotCoinSuccessDialog.Callback() {
            @Override
            public void onSuccess() {
                playCoinCollectAnim();

                refreshTxAffordability();

                int currentCoin = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN);
                tv_balance.setText(String.valueOf(currentCoin));

            }
        });
        successDialog.setOnDialogDismissListener(new MyBaseDialogFragment.OnDialogDismissListener() {
            @Override
            public void dismiss() {
                int spined = CounterStore.getInstance().getInt(AppState.KEY_SLOT_SPIN_COUNT);
                int defaultNum = CounterStore.getInstance().getInt(AppState.KEY_SLOT_EXTRA_SPINS);

                if (spined >= AppState.FREE_SPIN_LIMIT) {
                    if (defaultNum == 0) {
                        showPlaySpinDialog();
                    }
                }
            }
        });
        successDialog.addToManager(getSupportFragmentManager());
    }

    /**
     * Accepting the offer posts a SHOW_SPIN event on the default EventBus and closes this screen.
     */
    public final void showPlaySpinDialog() {
        PlayGameSpinDialog dialog = PlayGameSpinDialog.newInstance();
        dialog.setListener(new PlayGameSpinDialog.SpinListener() {
            @Override
            public void onSpinGet() {
                EventBus.getDefault().post(new EventMessage(EventMessage.EventType.SHOW_SPIN, 1));
                finish();
            }
        });
        dialog.addToManager(getSupportFragmentManager());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void playCoinCollectAnim() {
        // Target for every coin: the offset from the screen centre to ll_coin's on-screen
        // position, shifted right by 100dp and up by 20dp.
        AppState.coinAnimPending = false;

        int[] location = new int[2];
        ll_coin.getLocationOnScreen(location);

        float targetX0 = -DisplayUtil.getScreenWidth() / 2 + location[0] + DisplayUtil.dp2px(100);
        float targetY0 = -DisplayUtil.getScreenHeight() / 2 + location[1] - DisplayUtil.dp2px(20);

        Logger.d("目标的位置：" + "x=" + location[0] + " y=" + location[1]);
        Logger.d("目标位置：" + "x=" + targetX0 + " y=" + targetY0);
        Logger.d("目标左边距：" + ll_coin.getLeft());

        // The inflated layout's children are the coins. The container fills rl_coin_anim and is
        // removed with it when the animation ends.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hb_anim_2, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rl_coin_anim.addView(view, layoutParams);

        int childCount = view.getChildCount();
        int ways = DisplayUtil.getScreenWidth() / 3;
        // Coins are split into quarters to choose scatter directions. With 8 children (per 2), x
        // is positive for 0-2 and 5 and negative for 3-4 and 6-7. y is negative only for indices
        // above childCount/2, here 5-7. Each distance is random up to a third of the screen width.
        int per = childCount / 4;

        List<Float> xLists = new ArrayList<>();
        List<Float> yLists = new ArrayList<>();
        List<Float> finalXLists = new ArrayList<>();
        List<Float> finalYLists = new ArrayList<>();
        for (int m = 0; m < childCount; m++) {
            int flag = 1;
            if (m > per && (m <= per * 2 || m >= per * 3)) {
                flag = 0;
            }
            float targetX = (float) ((flag == 0 ? -1 : 1) * (Math.random() * ways));

            flag = 1;
            if (m > childCount / 2) {
                flag = 0;
            }
            float targetY = (float) ((flag == 0 ? -1 : 1) * (Math.random() * ways));
            xLists.add(targetX);
            yLists.add(targetY);

            if (m < 0) {
                finalXLists.add(0f);
                finalYLists.add(0f);
            } else {
                finalXLists.add(targetX0);
                finalYLists.add(targetY0);
            }
        }

        // Two phases in sequence: 1000 ms decelerating scatter to the random points, then 600 ms
        // accelerating gather to the target. Together they run 1600 ms before the container is
        // cleared.
        ValueAnimator anim1 = ValueAnimator.ofFloat(0f, 1f);
        anim1.setInterpolator(new DecelerateInterpolator());
        anim1.setDuration(1000);
        anim1.addUpdateListener(animation -> applyScatterFrame(childCount, xLists, yLists, view, animation));

        ValueAnimator anim2 = ValueAnimator.ofFloat(0f, 1f);
        anim2.setInterpolator(new AccelerateInterpolator());
        anim2.setDuration(600);
        anim2.addUpdateListener(animation -> applyGatherFrame(childCount, xLists, finalXLists, yLists, finalYLists, view, animation));

        AnimatorSet set = new AnimatorSet();
        set.play(anim1).before(anim2);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                rl_coin_anim.removeAllViews();
            }
        });
    }

    /**
     * Moves child i from its laid-out spot toward its scatter point in proportion to the fraction,
     * growing from 0.8 to 1.0 scale. The lists must hold at least childCount entries.
     */
    public static void applyScatterFrame(int childCount, List<Float> xLists, List<Float> yLists, RelativeLayout layoutView, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        for (int i = 0; i < childCount; i++) {
            float mx = xLists.get(i) * fraction;
            float my = yLists.get(i) * fraction;
            float scal = fraction * 0.2f + 0.8f;

            View target = layoutView.getChildAt(i);
            target.setTranslationX(mx);
            target.setTranslationY(my);
            target.setScaleX(scal);
            target.setScaleY(scal);
        }
    }

    /**
     * Moves child i in a straight line from its scatter point to its final point, shrinking from
     * 1.0 to 0 scale so the coins vanish on arrival.
     */
    public static void applyGatherFrame(int childCount, List<Float> xLists, List<Float> finalXLists, List<Float> yLists, List<Float> finalYLists, RelativeLayout view, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        for (int i = 0; i < childCount; i++) {
            float mx = xLists.get(i) + (finalXLists.get(i) - xLists.get(i)) * fraction;
            float my = yLists.get(i) + (finalYLists.get(i) - yLists.get(i)) * fraction;
            float scal = 1f - fraction;

            View target = view.getChildAt(i);
            target.setTranslationX(mx);
            target.setTranslationY(my);
            target.setScaleX(scal);
            target.setScaleY(scal);
        }
    }

    /**
     * Reads and parses groupUser.json on an io thread, then on the main thread shows one randomly
     * chosen entry's avatar and name. An empty list leaves the views unchanged, and a read or
     * parse failure reaches onError, which also changes nothing.
     */
    public void loadRobotUser() {
        Observable.create(new ObservableOnSubscribe<RobotBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RobotBean> emitter) throws Exception {
                String json = AssetUtils.readAsset("groupUser.json");
                RobotBean data = new Gson().fromJson(json, RobotBean.class);
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RobotBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RobotBean robotBean) {
                        if (!ListUtil.isEmpty(robotBean.getData())) {
                            RobotBean.DataBean data = robotBean.getData().get(new Random().nextInt(robotBean.getData().size()));
                            if (data != null) {
                                ImageLoader2.load(SlotActivity.this, civ_user, data.getImg());
                                tv_user.setText(data.getUsername());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
