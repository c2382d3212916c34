/*
 * Keeps static, process-wide state for a document capture flow: one order id and a table of prompt
 * strings keyed by card index. It also maps business type codes to display names, card names to
 * indexes, and business types to the list of card sides to capture. Card names are a type code
 * plus a side number (S1, X3), produced by getCards and fed to getCardIndex, whose result is the
 * key for getDescription. initDescriptions must run with an Activity before getDescription returns
 * text, and reset clears the order id and the table for every caller.
 */
package com.didi.safety.god.card;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.didi.safety.god.R;
import com.didi.safety.god.http.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardManager {
    /**
     * These letters are both business type codes and the prefixes of the card names that
     * buildCards generates.
     */
    public static final String CARD_ID = "S";
    public static final String CARD_CAR = "C";
    public static final String CARD_VEHICLE = "X";
    public static final String CARD_DRIVING = "J";

    /**
     * Null until setOrderId or initDescriptions runs; reset sets it to an empty string, not null.
     */
    private static String orderId;
    /**
     * SparseArray.get returns null for a key that was never put, so lookups before
     * initDescriptions, or for keys it does not fill, yield null.
     */
    private static SparseArray<String> descriptions = new SparseArray<>();
    public static void reset() {
        orderId = "";
        descriptions.clear();
    }

    /**
     * @param key card index as returned by {@link #getCardIndex(String)}
     */
    public static String getDescription(int key) {
        return descriptions.get(key);
    }

    public static void setOrderId(String orderId) {
        CardManager.orderId = orderId;
    }

    public static String getOrderId() {
        return orderId;
    }

    public static void putDescription(int key, String value) {
        descriptions.put(key, value);
    }

    /**
     * Fills keys 1 to 9 plus -1 and -2 to match getCardIndex, replacing earlier values for those
     * keys without clearing any others; for example, key 6 joins the id label with the first id
     * prompt suffix, the text shown for "S1".
     */
    public static void initDescriptions(String orderId, Activity ctx) {
        setOrderId(orderId);
        putDescription(1, ctx.getString(R.string.safety_god_driving_lis) + ctx.getString(R.string.safety_god_detection_card_pre1));
        putDescription(2, ctx.getString(R.string.safety_god_driving_lis) + ctx.getString(R.string.safety_god_detection_card_pre2));
        putDescription(3, ctx.getString(R.string.safety_god_vehicle_lis) + ctx.getString(R.string.safety_god_detection_card_pre1));
        putDescription(4, ctx.getString(R.string.safety_god_vehicle_lis_b));
        putDescription(5, ctx.getString(R.string.safety_god_vehicle_lis) + ctx.getString(R.string.safety_god_detection_card_pre2));
        putDescription(6, ctx.getString(R.string.safety_god_id) + ctx.getString(R.string.safety_god_detection_id_card_pre1));
        putDescription(7, ctx.getString(R.string.safety_god_id) + ctx.getString(R.string.safety_god_detection_id_card_pre2));
        putDescription(8, ctx.getString(R.string.safety_god_car));
        putDescription(9, ctx.getString(R.string.safety_god_car_plate));
        putDescription(-1, ctx.getString(R.string.safety_god_wycj));
        putDescription(-2, ctx.getString(R.string.safety_god_wycy));
    }

    /**
     * Switching on a null String throws NullPointerException; any unlisted code, including card
     * names such as "S1", returns an empty string. "WJ" and "WY" have no named constant.
     */
    public static String getCardName(Context ctx, String bussinessType) {
        String cardName = "";
        switch (bussinessType) {
            case CardManager.CARD_ID://ID
                cardName = ctx.getString(R.string.safety_god_id);
                break;
            case CardManager.CARD_DRIVING://驾驶证
                cardName = ctx.getString(R.string.safety_god_driving_lis);
                break;
            case CardManager.CARD_VEHICLE://行驶证
                cardName = ctx.getString(R.string.safety_god_vehicle);
                break;
            case CardManager.CARD_CAR://车辆识别
                cardName = ctx.getString(R.string.safety_god_car);
                break;
            case "WJ":
                cardName = ctx.getString(R.string.safety_god_wycj);
                break;
            case "WY":
                cardName = ctx.getString(R.string.safety_god_wycy);
                break;
            default:
                cardName = "";
                break;
        }
        return cardName;
    }

    /**
     * Unlisted names, such as "S3" or "C3", leave the index at 0, which initDescriptions never
     * fills. "C2" gives 88 and "VIN1" gives 12, and neither is filled either; "X3" gives 4, the
     * vehicle back text.
     */
    public static int getCardIndex(String cardName) {
        int cardIndex = 0;
        switch (cardName) {
            case "S1":
                cardIndex = 6;
                break;
            case "S2":
                cardIndex = 7;
                break;
            case "J1":
                cardIndex = 1;
                break;
            case "J2":
                cardIndex = 2;
                break;
            case "C1":
                cardIndex = 8;
                break;
            case "C2":
                cardIndex = 88;
                break;
            case "X1":
                cardIndex = 3;
                break;
            case "WJ1":
                cardIndex = -1;
                break;
            case "WY1":
                cardIndex = -2;
                break;
            case "X2":
                cardIndex = 5;
                break;
            case "X3":
                cardIndex = 4;
                break;
            case "VIN1":
                cardIndex = 12;
                break;
        }
        return cardIndex;
    }

    /**
     * S and J yield two sides, X three, C one with auto-detect 1, WJ and WY one with auto-detect
     * 0; any other type gets an empty list, and null throws NullPointerException.
     */
    public static List<Card> getCards(String bussinessType) {
        List<Card> cardList = null;
        switch (bussinessType) {
            case "S"://ID
                cardList = buildCards("S", 2, 1);
                break;
            case "J"://驾驶证
                cardList = buildCards("J", 2, 1);
                break;
            case "X"://行驶证
                cardList = buildCards("X", 3, 1);
                break;
            case "C"://车辆识别
                cardList = buildCards(bussinessType, 1, 1);
                break;
            case "WJ":
                cardList = buildCards(bussinessType, 1, 0);
                break;
            case "WY":
                cardList = buildCards(bussinessType, 1, 0);
                break;
            default:
                cardList = new ArrayList<>();
                break;
        }
        return cardList;
    }

    /**
     * bussinessType + 1 is string concatenation, giving names like "C1". A count other than 1, 2
     * or 3 returns an empty list.
     */
    private static List<Card> buildCards(String bussinessType, int count, int picAutoDect) {
        List<Card> cardList = new ArrayList<>(count);


        // randomly choose which of the first two sides comes first
        Random random = new Random();
        // n is 1 or 2, picking which of sides 1 and 2 is captured first.
        int n = random.nextInt(2) + 1;
        if (count == 1) {
            Card card1 = new Card();
            card1.setPicAutoDect(picAutoDect);
            card1.setCardName(bussinessType + 1);
            cardList.add(card1);
        } else if (count == 2) {
            Card card1 = new Card();
            card1.setPicAutoDect(picAutoDect);
            card1.setCardName(bussinessType + n);
            cardList.add(card1);

            Card card2 = new Card();
            card2.setPicAutoDect(picAutoDect);
            // The second card always takes the side the first did not, so both sides appear once;
            // with n = 2 and type "J" the order is J2, J1.
            if (n == 1) {
                card2.setCardName(bussinessType + 2);
            } else {
                card2.setCardName(bussinessType + 1);
            }
            cardList.add(card2);
        } else if (count == 3) {
            Card card1 = new Card();
            card1.setPicAutoDect(picAutoDect);
            card1.setCardName(bussinessType + n);
            cardList.add(card1);

            Card card2 = new Card();
            card2.setPicAutoDect(picAutoDect);
            if (n == 1) {
                card2.setCardName(bussinessType + 2);
            } else {
                card2.setCardName(bussinessType + 1);
            }
            cardList.add(card2);

            Card card3 = new Card();
            card3.setPicAutoDect(picAutoDect);
            // Side 3 is always last; for "X" with n = 1 the list is X1, X2, X3, whose indexes are
            // 3, 5 and 4.
            card3.setCardName(bussinessType + 3);
            cardList.add(card3);
        }
        return cardList;
    }
}
