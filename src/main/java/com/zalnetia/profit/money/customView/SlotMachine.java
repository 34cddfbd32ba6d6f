/*
 * Runs a three-reel slot machine. The three bitmap pickers share one image list, and spin() sends
 * each reel to a chosen or random index with staggered durations. Each reel's stop comes back
 * through onSelected, which records the index. On the third stop it asks the listener whether an
 * all-matching result should stand; if not, the right reel is nudged one item and the result is
 * read after 1200 ms. onSpinFinished then receives the final indices and the spinning flag is
 * cleared. setData must run before spin, and spin is refused while a spin is running or the view
 * is not clickable.
 */
package com.zalnetia.profit.money.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zalnetia.profit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MainHandler;

/**
 * 老虎机控件
 */

public class SlotMachine  extends FrameLayout implements ScrollPickerView.OnSelectedListener {
    /**
     * Per-reel spin times in milliseconds. spin() gives the first to the left reel, the second to
     * the middle and the third to the right, so with 3000, 3500 and 4000 the reels stop from left
     * to right.
     */
    public static int spinDurationFirst = 3000;
    public static int spinDurationSecond = 3500;
    public static int spinDurationThird = 4000;
    /**
     * Built once from the three values when the class loads, so later assignments to the static
     * ints do not change this list; spin() reads the durations and their order from here.
     */
    public static final ArrayList<Integer> spinDurations = new ArrayList<>(Arrays.asList(spinDurationFirst, spinDurationSecond, spinDurationThird));

    public Context context;
    /**
     * 三个轮盘控件
     */
    public BitmapScrollPicker leftPicker, middlePicker, rightPicker;
    /**
     * 轮盘显示的图片列表
     */
    public CopyOnWriteArrayList<Bitmap> bitmaps;
    /**
     * Last stopped index of each reel, 0 left, 1 middle, 2 right; filled by onSelected and passed
     * to onSpinFinished.
     */
    public int[] selectedPositions;

    public SpinListener listener;
    /**
     * Set by spin() and cleared only inside the result runnable in onSelected. While it is set,
     * spin() refuses to start and onSelected counts stops.
     */
    public boolean spinning;
    public Random random = new Random();
    /**
     * Number of reels that have reported a stop in the current spin; reset to 0 by spin() and
     * after the third stop.
     */
    public int stoppedCount = 0;

    public SlotMachine(Context context) {
        this(context, null);
    }

    public SlotMachine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 轮盘停止的回调方法，在这里管理最终结果
     *
     * @param position 当前Picker选中的位置
     */
    @Override
    public void onSelected(ScrollPickerView view, final int position) {
        // Selections reported while no spin is running are ignored, so they neither count toward
        // the three stops nor overwrite a result.
        if (!spinning) {
            return;
        }
        stoppedCount++;
        if (view == leftPicker) {
            selectedPositions[0] = position;
        } else if (view == middlePicker) {
            selectedPositions[1] = position;
        } else if (view == rightPicker) {
            selectedPositions[2] = position;
        }
        // The third reported stop ends the spin, whichever reel it came from.
        if (stoppedCount >= 3) {
            stoppedCount = 0;
            if (listener != null) {
                // stop becomes true only when all three reels share one index and the listener's
                // shouldStopAt returns false for it. In that case the right reel is nudged instead
                // of the match being reported as it is.
                boolean stop = false;

                //都在同一个位置上，可以考虑中大奖。（也可以不中奖，看外面怎么设计了）
                if (selectedPositions[0] == selectedPositions[1] && selectedPositions[0] == selectedPositions[2]) {
                    //调用方的提供方在这个位置中了大奖，那么第三个轮盘要假装随机停一段时间后叫你停住。
                    stop = !listener.shouldStopAt(selectedPositions[0]);
                }
                final boolean shouldStop = stop;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // After a nudge the right reel's index is read back from the picker,
                        // because selectedPositions[2] still holds the matching index from before
                        // the nudge.
                        if (shouldStop) {
                            //记录第三个轮盘停止的位置
                            selectedPositions[2] = rightPicker.getSelectedPosition();
                        }
                        //告诉外面轮盘停止了，我这里有结果，你们快去处理吧~
                        listener.onSpinFinished(selectedPositions[0], selectedPositions[1], selectedPositions[2]);
                        // Clearing the flag after the listener call means spin() keeps refusing
                        // new spins until the result has been delivered, including during the 1200
                        // ms nudge delay.
                        spinning = false;
                    }
                };
                // Example: the reels stop on 2, 2, 2 and shouldStopAt(2) returns false. The right
                // reel then scrolls one item over 1200 ms, and the result is delivered 1200 ms
                // later with its new index. If shouldStopAt returned true, or the reels differ,
                // the result is delivered at once.
                if (shouldStop) {
                    //慢慢停
                    animateRightPicker(selectedPositions[2]);
                    //在一定时间之后告诉外面，我的第三个轮盘死了，你们快去取（取）结果吧~
                    MainHandler.getInstance().postDelayed(runnable, 1200L);
                } else {
                    runnable.run();
                }
            }
        }
    }

    /**
     * Adds 0.5 before truncating so the result rounds; 48 dp at density 2.0 gives 96.5, which
     * becomes 96.
     */
    public int dpToPx(float dp) {
        float d = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * d + 0.5f);
    }

    /**
     * Called once from the constructor, so the three picker fields are set before any other method
     * runs; all reels get identical settings.
     */
    public final void initViews() {
        View view = inflate(context, R.layout.slot_machine_view, this);
        leftPicker = view.findViewById(R.id.slot_view_01);
        middlePicker = view.findViewById(R.id.slot_view_02);
        rightPicker = view.findViewById(R.id.slot_view_03);
        leftPicker.setOnSelectedListener(this);
        middlePicker.setOnSelectedListener(this);
        rightPicker.setOnSelectedListener(this);

        // Touch is disabled so the reels move only through spin() and the nudge in
        // animateRightPicker.
        leftPicker.setDisallowTouch(true);
        middlePicker.setDisallowTouch(true);
        rightPicker.setDisallowTouch(true);

        leftPicker.setVisibleItemCount(3);
        middlePicker.setVisibleItemCount(3);
        rightPicker.setVisibleItemCount(3);

        leftPicker.setDrawMode(BitmapScrollPicker.DRAW_MODE_SPECIFIED_SIZE);
        middlePicker.setDrawMode(BitmapScrollPicker.DRAW_MODE_SPECIFIED_SIZE);
        rightPicker.setDrawMode(BitmapScrollPicker.DRAW_MODE_SPECIFIED_SIZE);

        selectedPositions = new int[3];

        // Each reel cell is a 48 dp square in pixels.
        int size = dpToPx(48.0f);
        leftPicker.setItemSize(size, size);
        middlePicker.setItemSize(size, size);
        rightPicker.setItemSize(size, size);

        leftPicker.setItemScale(0.8f, 1.0f);
        middlePicker.setItemScale(0.8f, 1.0f);
        rightPicker.setItemScale(0.8f, 1.0f);

        // spin() checks isClickable, so setClickable(false) blocks new spins.
        setClickable(true);
    }

    /**
     * 获得数据
     *
     * @return 数据
     */
    public CopyOnWriteArrayList<Bitmap> getData() {
        // Returns the same list passed to setData, or null before setData has run.
        return this.bitmaps;
    }

    public SpinListener getSlotMachineListener() {
        return listener;
    }

    /**
     * 慢慢停住
     */
    public void animateRightPicker(int position) {
        // Scrolls the right reel by exactly one item height over 1200 ms at constant speed; the
        // 1200 ms matches the delay before onSelected reads the reel's new index.
        int nextOffset = rightPicker.getItemHeight();
        rightPicker.scrollByOffset(nextOffset, 1200L, new LinearInterpolator(), false);
    }

    /**
     * 滚起来！
     *
     * @param position 假如指定到了哪一等级的话，如果>=bitmaps.size()或者<0，则代表不做指定。
     * @return true，如果滚动成功（有可能正在滚动）
     * false，如果滚动失败（有可能正在滚动，也有可能控件明确不允许点击）
     */
    public boolean spin(int position) {
        // A busy or non-clickable machine returns false without moving any reel.
        if (!isClickable() || spinning) {
            return false;
        }
        stoppedCount = 0;
        spinning = true;

        int leftDuration = spinDurations.get(0);
        int middleDuration = spinDurations.get(1);
        int rightDuration = spinDurations.get(2);

        int leftPosition, middlePosition, rightPosition;
        // A position in range forces all three reels to that index, so spin(2) with five bitmaps
        // stops every reel on 2; any other value, such as -1, picks a random result. bitmaps must
        // be set and non-empty here, because size() and nextInt(size) are used.
        if (position >= 0 && position < bitmaps.size()) {
            leftPosition = position;
            middlePosition = position;
            rightPosition = position;
        } else {
            // With chance 1/3 the left and middle match and the right is random; otherwise the
            // middle is random, and in a quarter of those cases the right copies the left.
            leftPosition = random.nextInt(bitmaps.size());
            if (random.nextInt(3) == 0) {
                rightPosition = random.nextInt(bitmaps.size());
                middlePosition = leftPosition;
            } else {
                middlePosition = random.nextInt(bitmaps.size());
                if (random.nextInt(4) == 0) {
                    rightPosition = leftPosition;
                } else {
                    rightPosition = random.nextInt(bitmaps.size());
                }
            }

            // 随机结果不允许三个相同
            if (leftPosition == middlePosition && leftPosition == rightPosition) {
                // Breaks a triple by moving the left reel one index forward with wrap-around: with
                // five bitmaps, 4, 4, 4 becomes 0, 4, 4. With a single bitmap the result stays a
                // triple.
                leftPosition = (leftPosition + 1) % bitmaps.size();
            }

            // 按各时长在列表中的顺序分配结果
            HashMap<Integer, Integer> leftRightPositionMap = new HashMap<>();
            // Keys are each duration's 1-based place in spinDurations. With 3000, 3500 and 4000 in
            // that order they are 1, 2 and 3, so the lookup below leaves each reel with the
            // position chosen for it.
            leftRightPositionMap.put(spinDurations.indexOf(spinDurationFirst) + 1, leftPosition);
            leftRightPositionMap.put(spinDurations.indexOf(spinDurationSecond) + 1, middlePosition);
            leftRightPositionMap.put(spinDurations.indexOf(spinDurationThird) + 1, rightPosition);

            leftPosition = leftRightPositionMap.get(1);
            middlePosition = leftRightPositionMap.get(2);
            rightPosition = leftRightPositionMap.get(3);
        }

        //转起来吧~少年
        leftPicker.spinToPosition(leftPosition, leftDuration);
        middlePicker.spinToPosition(middlePosition, middleDuration);
        rightPicker.spinToPosition(rightPosition, rightDuration);

        return true;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        leftPicker.invalidate();
        middlePicker.invalidate();
        rightPicker.invalidate();
    }

    public void setData(CopyOnWriteArrayList<Bitmap> bitmaps) {
        // All three reels receive the same list instance, and each is reset to index 0.
        this.bitmaps = bitmaps;
        leftPicker.setData(this.bitmaps);
        middlePicker.setData(this.bitmaps);
        rightPicker.setData(this.bitmaps);
        leftPicker.setSelectedPosition(0);
        middlePicker.setSelectedPosition(0);
        rightPicker.setSelectedPosition(0);
        leftPicker.setSelectedPosition(0);
        middlePicker.setSelectedPosition(0);
        rightPicker.setSelectedPosition(0);
    }

    public void setSlotMachineListener(SpinListener listener) {
        this.listener = listener;
    }

    /**
     * onSpinFinished runs once per spin with a listener set, after the third stop and after any
     * nudge.
     */
    public interface SpinListener {

        /**
         * 第三个轮盘以及完全停住，参数告诉是否停在每个轮盘所选择的参数上
         *
         * @param finalLeftPosition   位置
         * @param finalMiddlePosition 位置
         * @param finalRightPosition  位置
         */
        void onSpinFinished(int finalLeftPosition, int finalMiddlePosition, int finalRightPosition);

        /**
         * Asked only when all three reels stop on the same index. Returning false moves the right
         * reel one item further before the result is reported; returning true reports the match as
         * it is.
         */
        boolean shouldStopAt(int position);
    }
}
