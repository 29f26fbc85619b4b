/*
 * Weekdays coded 0 to 6, each with a display label. buildItems lists all seven in code order for a
 * picker, and fromCode maps a stored code back to a constant.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;
import context.OptionItem;

import java.util.ArrayList;
import java.util.List;

public enum Weekday {
    /**
     * Each label is read through MyApplication's context when the class loads. The context must be
     * ready by then, and each label stays fixed afterwards.
     */
    ZERO(0, MyApplication.getAppContext().getString(ResourceIds2.weekday_zero)),
    ONE(1, MyApplication.getAppContext().getString(ResourceIds2.weekday_one)),
    TWO(2, MyApplication.getAppContext().getString(ResourceIds2.weekday_two)),
    THREE(3, MyApplication.getAppContext().getString(ResourceIds2.weekday_three)),
    FOUR(4, MyApplication.getAppContext().getString(ResourceIds2.weekday_four)),
    FIVE(5, MyApplication.getAppContext().getString(ResourceIds2.weekday_five)),
    SIX(6, MyApplication.getAppContext().getString(ResourceIds2.weekday_six));

    private int code;
    private String label;

    private Weekday(int code, String label){
        this.code = code;
        this.label = label;
    }
    public int getCode() {
        return code;
    }
    public String getLabel(){
        return this.label;
    }

    /**
     * Each call returns a new raw list of seven OptionItem pairs, ordered by code from ZERO to
     * SIX.
     */
    public static List buildItems(){
        List items = new ArrayList();
        items.add(new OptionItem(ZERO, ZERO.getLabel()));
        items.add(new OptionItem(ONE, ONE.getLabel()));
        items.add(new OptionItem(TWO, TWO.getLabel()));
        items.add(new OptionItem(THREE, THREE.getLabel()));
        items.add(new OptionItem(FOUR, FOUR.getLabel()));
        items.add(new OptionItem(FIVE, FIVE.getLabel()));
        items.add(new OptionItem(SIX, SIX.getLabel()));
        return items;
    }

    /**
     * ZERO is never tested directly; it is the fallback. So fromCode(0), fromCode(7) and
     * fromCode(-1) all return ZERO.
     */
    public static Weekday fromCode(int code){
        if(code == ONE.getCode()) return ONE;
        else if(code == TWO.getCode()) return TWO;
        else if(code == THREE.getCode()) return THREE;
        else if(code == FOUR.getCode()) return FOUR;
        else if(code == FIVE.getCode()) return FIVE;
        else if(code == SIX.getCode()) return SIX;
        else return ZERO;
    }
}
