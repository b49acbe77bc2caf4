/*
 * Creates a new strategy, built with the given Context, for an InputTypeEnum constant such as one
 * returned by InputTypeEnum.parse or valueType. Every call makes a new object. Several constants
 * map to the same strategy class while keeping their own layout in the enum.
 */
package com.lorvotro.gxlinmu.forms.factory;

import android.content.Context;

import com.lorvotro.gxlinmu.forms.enums.InputTypeEnum;
import com.lorvotro.gxlinmu.forms.strategy.InputAddItemStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputBaseFunctionStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionDateStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionFilledHiddenStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionFilledInfoStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionFilledNumberStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionFilledSelectStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionInputLatLonStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionInputShowStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputDataCollectionSelectShowStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputEmptyStrategy;
import com.lorvotro.gxlinmu.forms.strategy.InputSmTextStrategy;

public class InputStrategyFactory {

    public static InputBaseFunctionStrategy getInstance(Context context, InputTypeEnum typeEnum) {
        // This pre-assigned strategy is what the default branch returns. Every current constant
        // has its own case, so the default is reached only by constants added to the enum without
        // a case here.
        InputBaseFunctionStrategy strategy = new InputDataCollectionFilledInfoStrategy(context);
        // Switching on a null typeEnum throws NullPointerException, so callers must pass a
        // constant; the enum's lookups never return null.
        switch (typeEnum) {
            case TYPE_SM_TEXT:
                strategy = new InputSmTextStrategy(context);
                break;
            case TYPE_EMPTY:
                strategy = new InputEmptyStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_FILLED_INFO:
            // The multi-line input kind shares the info strategy, although its enum layout is
            // item_data_collection_input_multi.
            case TYPE_DATA_COLLECTION_INPUT_MULTI:
                strategy = new InputDataCollectionFilledInfoStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_FILLED_SELECT:
                strategy = new InputDataCollectionFilledSelectStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_FILLED_NUMBER:
                strategy = new InputDataCollectionFilledNumberStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_FILLED_HIDDEN:
                strategy = new InputDataCollectionFilledHiddenStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_INPUT_SHOW_STR:
            // The text and number show kinds share one strategy class.
            case TYPE_DATA_COLLECTION_INPUT_NUMBER_SHOW:
                strategy = new InputDataCollectionInputShowStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_SELECT_SHOW_STR:
                strategy = new InputDataCollectionSelectShowStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_INPUT_LAT:
            // Latitude and longitude share one strategy class, and both are laid out with
            // item_data_collection_filled_info.
            case TYPE_DATA_COLLECTION_INPUT_LON:
                strategy = new InputDataCollectionInputLatLonStrategy(context);
                break;
            case TYPE_DATA_COLLECTION_DATE:
                strategy = new InputDataCollectionDateStrategy(context);
                break;
            case TYPE_ADD_ITEM:
                strategy = new InputAddItemStrategy(context);
                break;
            default:
                break;
        }
        return strategy;
    }
}
