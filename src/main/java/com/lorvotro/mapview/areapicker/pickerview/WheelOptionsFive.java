/*
 * Drives five WheelView columns found in a supplied layout, each showing one list of items through
 * an ArrayWheelAdapter. setPicker stores the lists and hides each column whose list is null. While
 * linkage is on, it also attaches scroll listeners that report a column's new index, together with
 * the current indices of the columns before it, to one shared OnOptionsFiveSelectChangeListener.
 * The class never refills other columns on its own, so any cascade between columns has to be done
 * by that listener. setCurrentItems and getCurrentItems write and read positions, and the
 * remaining setters forward one style value to all five wheels.
 */
package com.lorvotro.mapview.areapicker.pickerview;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorvotro.mapview.R;

import java.util.List;

public class WheelOptionsFive<T> {

    private View view;
    private WheelView wv_option1;
    private WheelView wv_option2;
    private WheelView wv_option3;
    private WheelView wv_option4;
    private WheelView wv_option5;

    private List<T> mOptions1Items;
    private List<T> mOptions2Items;
    private List<T> mOptions3Items;
    private List<T> mOptions4Items;
    private List<T> mOptions5Items;

    private boolean isRestoreItem;

    /**
     * Read when a scroll happens, not when listeners are attached, so it may be set before or
     * after setPicker. While it is null, scroll events are dropped.
     */
    private OnOptionsFiveSelectChangeListener optionsSelectChangeListener;

    // 条件联动
    private boolean linkage = true;

    /**
     * The layout must contain wheels with the ids options1 to options5. A missing id leaves that
     * field null, and the next call on it throws NullPointerException.
     */
    public WheelOptionsFive(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;

        this.view = view;
        wv_option1 = (WheelView) view.findViewById(R.id.options1);
        wv_option2 = (WheelView) view.findViewById(R.id.options2);
        wv_option3 = (WheelView) view.findViewById(R.id.options3);
        wv_option4 = (WheelView) view.findViewById(R.id.options4);
        wv_option5 = (WheelView) view.findViewById(R.id.options5);
    }

    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Any of lists two to five may be null to hide that column, while the first column is always
     * shown. linkage is read during this call, so setLinkage must come first to change whether
     * listeners get attached.
     */
    public void setPicker(List<T> optionsItems1, List<T> optionsItems2, List<T> optionsItems3, List<T> optionsItems4, List<T> optionsItems5) {
        this.mOptions1Items = optionsItems1;
        this.mOptions2Items = optionsItems2;
        this.mOptions3Items = optionsItems3;
        this.mOptions4Items = optionsItems4;
        this.mOptions5Items = optionsItems5;
        // 选项1
        wv_option1.setAdapter(new ArrayWheelAdapter(optionsItems1));// 设置显示数据
        // The first column jumps back to its first entry on every call, while columns three to
        // five are not repositioned here.
        wv_option1.setCurrentItem(0);// 初始化时显示的数据
        // 选项2
        if (mOptions2Items != null) {
            // With a null list, the second wheel keeps whatever adapter an earlier call gave it,
            // and it is hidden further down.
            wv_option2.setAdapter(new ArrayWheelAdapter(mOptions2Items));// 设置显示数据
        }
        // Re-applies the position the second wheel already holds instead of resetting it, so a
        // refill after a first-column change keeps the second column's index.
        wv_option2.setCurrentItem(wv_option2.getCurrentItem());// 初始化时显示的数据
        // 选项3
        if (mOptions3Items != null) {
            wv_option3.setAdapter(new ArrayWheelAdapter(mOptions3Items));// 设置显示数据
        }
        // 选项4
        if (mOptions4Items != null) {
            wv_option4.setAdapter(new ArrayWheelAdapter(mOptions4Items));// 设置显示数据
        }
        // 选项5
        if (mOptions5Items != null) {
            wv_option5.setAdapter(new ArrayWheelAdapter(mOptions5Items));// 设置显示数据
        }

        wv_option1.setIsOptions(true);
        wv_option2.setIsOptions(true);
        wv_option3.setIsOptions(true);
        wv_option4.setIsOptions(true);
        wv_option5.setIsOptions(true);

        // 若无二级数据，则隐藏
        if (mOptions2Items == null) {
            // GONE removes the column from layout entirely, and a later call with a non-null list
            // makes it VISIBLE again.
            wv_option2.setVisibility(View.GONE);
        } else {
            wv_option2.setVisibility(View.VISIBLE);
        }
        // 若无三级数据，则隐藏
        if (mOptions3Items == null) {
            wv_option3.setVisibility(View.GONE);
        } else {
            wv_option3.setVisibility(View.VISIBLE);
        }
        // 若无四级数据，则隐藏
        if (mOptions4Items == null) {
            wv_option4.setVisibility(View.GONE);
        } else {
            wv_option4.setVisibility(View.VISIBLE);
        }
        // 若无五级数据，则隐藏
        if (mOptions5Items == null) {
            wv_option5.setVisibility(View.GONE);
        } else {
            wv_option5.setVisibility(View.VISIBLE);
        }

        wv_option1.setVisibility(View.VISIBLE);

        // 初始化监听
        wv_option1.requestLayout();
        // A column gets a listener only when its list is non-null and linkage is on. Listeners
        // attached by an earlier call are not removed when a later call skips them.
        if (optionsItems1 != null && linkage) {
            wv_option1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // 联动
                    if (optionsSelectChangeListener != null) {
                        optionsSelectChangeListener.onOptionsOneSelectChanged(index);
                    }
                }
            });
        }


        if (optionsItems2 != null && linkage) {
            wv_option2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // 联动
                    if (optionsSelectChangeListener != null) {
                        // The first wheel's position is read when the scroll happens, so the
                        // report pairs the new second-column index with whatever the first column
                        // shows at that moment.
                        optionsSelectChangeListener.onOptionsTwoSelectChanged(wv_option1.getCurrentItem(), index);
                    }
                }
            });
        }

        if (optionsItems3 != null && linkage) {
            wv_option3.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // 联动
                    if (optionsSelectChangeListener != null) {
                        optionsSelectChangeListener.onOptionsThreeSelectChanged(wv_option1.getCurrentItem(), wv_option2.getCurrentItem(), index);
                    }
                }
            });
        }

        if (optionsItems4 != null && linkage) {
            wv_option4.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // 联动
                    if (optionsSelectChangeListener != null) {
                        optionsSelectChangeListener.onOptionsFourSelectChanged(wv_option1.getCurrentItem(), wv_option2.getCurrentItem(), wv_option3.getCurrentItem(), index);
                    }
                }
            });
        }

        if (optionsItems5 != null && linkage) {
            wv_option5.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // 联动
                    if (optionsSelectChangeListener != null) {
                        // Every earlier column's position is read at scroll time. For example, if
                        // columns one to four sit at 2, 0, 1, 3 and column five moves to 4, the
                        // listener receives (2, 0, 1, 3, 4).
                        optionsSelectChangeListener.onOptionsFiveSelectChanged(wv_option1.getCurrentItem(), wv_option2.getCurrentItem(), wv_option3.getCurrentItem(), wv_option4.getCurrentItem(), index);
                    }
                }
            });
        }

    }


    /**
     * Like the other style setters here, this applies to all five wheels, including hidden ones,
     * so a column shown later already matches.
     */
    public void setTextContentSize(int textSize) {
        wv_option1.setTextSize(textSize);
        wv_option2.setTextSize(textSize);
        wv_option3.setTextSize(textSize);
        wv_option4.setTextSize(textSize);
        wv_option5.setTextSize(textSize);
    }

    private void setLineSpacingMultiplier() {
    }

    // 设置选项的单位
    public void setLabels(String label1, String label2, String label3, String label4, String label5) {
        if (label1 != null) {
            wv_option1.setLabel(label1);
        }
        if (label2 != null) {
            wv_option2.setLabel(label2);
        }
        if (label3 != null) {
            wv_option3.setLabel(label3);
        }
        if (label4 != null) {
            wv_option4.setLabel(label4);
        }
        if (label5 != null) {
            wv_option5.setLabel(label5);
        }
    }

    // 设置x轴偏移量
    public void setTextXOffset(int x_offset_one, int x_offset_two, int x_offset_three, int x_offset_four, int x_offset_five) {
        wv_option1.setTextXOffset(x_offset_one);
        wv_option2.setTextXOffset(x_offset_two);
        wv_option3.setTextXOffset(x_offset_three);
        wv_option4.setTextXOffset(x_offset_four);
        wv_option5.setTextXOffset(x_offset_five);
    }

    // 设置是否循环滚动
    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
        wv_option3.setCyclic(cyclic);
        wv_option4.setCyclic(cyclic);
        wv_option5.setCyclic(cyclic);
    }

    /**
     * 设置字体
     */
    public void setTypeface(Typeface font) {
        wv_option1.setTypeface(font);
        wv_option2.setTypeface(font);
        wv_option3.setTypeface(font);
        wv_option4.setTypeface(font);
        wv_option5.setTypeface(font);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3, boolean cyclic4, boolean cyclic5) {
        wv_option1.setCyclic(cyclic1);
        wv_option2.setCyclic(cyclic2);
        wv_option3.setCyclic(cyclic3);
        wv_option4.setCyclic(cyclic4);
        wv_option5.setCyclic(cyclic5);
    }

    /**
     * Returns positions in column order. For a column with a non-empty list, an index past the end
     * is reported as 0: a wheel at index 5 whose list holds 3 items gives 0. The first column, and
     * any column with a null or empty list, reports the wheel's raw index unchecked.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[5];
        currentItems[0] = wv_option1.getCurrentItem();
        if (mOptions2Items != null && mOptions2Items.size() > 0) {
            currentItems[1] = wv_option2.getCurrentItem() > mOptions2Items.size() - 1 ? 0 : wv_option2.getCurrentItem();
        } else {
            currentItems[1] = wv_option2.getCurrentItem();
        }
        if (mOptions3Items != null && mOptions3Items.size() > 0) {
            currentItems[2] = wv_option3.getCurrentItem() > mOptions3Items.size() - 1 ? 0 : wv_option3.getCurrentItem();
        } else {
            currentItems[2] = wv_option3.getCurrentItem();
        }
        if (mOptions4Items != null && mOptions4Items.size() > 0) {
            currentItems[3] = wv_option4.getCurrentItem() > mOptions4Items.size() - 1 ? 0 : wv_option4.getCurrentItem();
        } else {
            currentItems[3] = wv_option4.getCurrentItem();
        }
        if (mOptions5Items != null && mOptions5Items.size() > 0) {
            currentItems[4] = wv_option5.getCurrentItem() > mOptions5Items.size() - 1 ? 0 : wv_option5.getCurrentItem();
        } else {
            currentItems[4] = wv_option5.getCurrentItem();
        }
        return currentItems;
    }

    // 设置选中的item位置
    public void setCurrentItems(int option1, int option2, int option3, int option4, int option5) {
        if (linkage) {
            itemSelected(option1, option2, option3, option4, option5);
        } else {
            wv_option1.setCurrentItem(option1);
            wv_option2.setCurrentItem(option2);
            wv_option3.setCurrentItem(option3);
            wv_option4.setCurrentItem(option4);
            wv_option5.setCurrentItem(option5);
        }
    }

    /**
     * Reinstalls each listed column's adapter from the list last given to setPicker before setting
     * its position, so the index applies to that list. A column whose list is null keeps its
     * current adapter and position.
     */
    private void itemSelected(int opt1Select, int opt2Select, int opt3Select, int opt4Select, int opt5Select) {
        if (mOptions1Items != null) {
            wv_option1.setCurrentItem(opt1Select);
        }
        if (mOptions2Items != null) {
            wv_option2.setAdapter(new ArrayWheelAdapter(mOptions2Items));
            wv_option2.setCurrentItem(opt2Select);
        }
        if (mOptions3Items != null) {
            wv_option3.setAdapter(new ArrayWheelAdapter(mOptions3Items));
            wv_option3.setCurrentItem(opt3Select);
        }
        if (mOptions4Items != null) {
            wv_option4.setAdapter(new ArrayWheelAdapter(mOptions4Items));
            wv_option4.setCurrentItem(opt4Select);
        }
        if (mOptions5Items != null) {
            wv_option5.setAdapter(new ArrayWheelAdapter(mOptions5Items));
            wv_option5.setCurrentItem(opt5Select);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier){
        wv_option1.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_option2.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_option3.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_option4.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_option5.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * The same colour goes to every wheel, so the dividers stay uniform across columns.
     */
    public void setDividerColor(int dividerColor){
        wv_option1.setDividerColor(dividerColor);
        wv_option2.setDividerColor(dividerColor);
        wv_option3.setDividerColor(dividerColor);
        wv_option4.setDividerColor(dividerColor);
        wv_option5.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType){
        wv_option1.setDividerType(dividerType);
        wv_option2.setDividerType(dividerType);
        wv_option3.setDividerType(dividerType);
        wv_option4.setDividerType(dividerType);
        wv_option5.setDividerType(dividerType);
    }

    public void setTextColorCenter(int textColorCenter){
        wv_option1.setTextColorCenter(textColorCenter);
        wv_option2.setTextColorCenter(textColorCenter);
        wv_option3.setTextColorCenter(textColorCenter);
        wv_option4.setTextColorCenter(textColorCenter);
        wv_option5.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut){
        wv_option1.setTextColorOut(textColorOut);
        wv_option2.setTextColorOut(textColorOut);
        wv_option3.setTextColorOut(textColorOut);
        wv_option4.setTextColorOut(textColorOut);
        wv_option5.setTextColorOut(textColorOut);
    }

    public void isCenterLabel(boolean isCenterLabel){
        wv_option1.isCenterLabel(isCenterLabel);
        wv_option2.isCenterLabel(isCenterLabel);
        wv_option3.isCenterLabel(isCenterLabel);
        wv_option4.isCenterLabel(isCenterLabel);
        wv_option5.isCenterLabel(isCenterLabel);
    }

    // 条件联动接口
    public interface OnOptionsFiveSelectChangeListener {
        /**
         * Each method receives the current indices of the columns before the one that scrolled, in
         * column order, followed by that column's new index. For example, if the third column
         * moves to 2 while columns one and two sit at 1 and 4, the call is (1, 4, 2).
         */
        void onOptionsOneSelectChanged(int options1);

        void onOptionsTwoSelectChanged(int options1, int options2);

        void onOptionsThreeSelectChanged(int options1, int options2, int options3);

        void onOptionsFourSelectChanged(int options1, int options2, int options3, int options4);

        void onOptionsFiveSelectChanged(int options1, int options2, int options3, int options4, int options5);
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports but leaves the wheel listeners
     * attached.
     */
    public void setOptionsSelectChangeListener(OnOptionsFiveSelectChangeListener optionsSelectChangeListener) {
        this.optionsSelectChangeListener = optionsSelectChangeListener;
    }

    /**
     * 是否联动，默认联动
     */
    public void setLinkage(boolean linkage) {
        // setCurrentItems reads this flag on each call, so a change affects it at once. Listener
        // attachment changes only at the next setPicker.
        this.linkage = linkage;
    }

    /**
     * Sets the same visible-row count on every wheel, so the columns line up row for row.
     */
    public void setItemsVisible(int itemsVisible){
        wv_option1.setItemsVisibleCount(itemsVisible);
        wv_option2.setItemsVisibleCount(itemsVisible);
        wv_option3.setItemsVisibleCount(itemsVisible);
        wv_option4.setItemsVisibleCount(itemsVisible);
        wv_option5.setItemsVisibleCount(itemsVisible);
    }

    /**
     * Applies to all five wheels, hidden ones included, so a column shown later matches the rest.
     */
    public void setAlphaGradient(boolean isAlphaGradient) {
        wv_option1.setAlphaGradient(isAlphaGradient);
        wv_option2.setAlphaGradient(isAlphaGradient);
        wv_option3.setAlphaGradient(isAlphaGradient);
        wv_option4.setAlphaGradient(isAlphaGradient);
        wv_option5.setAlphaGradient(isAlphaGradient);
    }

}
