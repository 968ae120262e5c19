/*
 * Fills one coin-pack row from a CoinPack with the coin count, the number of episodes those coins
 * unlock, and a price. When a discount applies, the price is struck through and highlighted. The
 * single shared INSTANCE keeps no state and is installed by CoinPackAdapter through setOnBinding.
 * The untyped invoke casts its two arguments and passes them to the typed one, then returns Unit
 * as a Kotlin two-argument function must.
 */
package app.shop;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.webtoonfactory.R;

import com.ixvivik.webtoonfactory.domain.entity.CoinPack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.CustomViewPropertiesKt;


final class Binder extends Lambda implements Function2 {
    public static final Binder INSTANCE = new Binder();

    Binder() {
        super(2);
    }

    public final void invoke(View view, CoinPack data) {
        // Clipping to the outline makes the row's children stay inside the container's outline
        // shape.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ITEM_COIN_PACK);
        linearLayout.setClipToOutline(true);

        TextView textView = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_NB_COINS);
        Integer coins = data.getCoins();
        String coinsText = null;
        if (coins != null) {
            coinsText = String.valueOf(coins.intValue());
        }
        // A null coin count shows an empty label rather than "0", while the episode count below
        // treats the same null as 0.
        if (coinsText == null) {
            coinsText = "";
        }
        textView.setText(coinsText);

        Integer coinCount = data.getCoins();
        // Integer division rounds down: 10 coins give 10 / 3 = 3 episodes and 2 coins give 0. The
        // plural resource then picks its form from that count.
        int coinTotal = coinCount != null ? coinCount.intValue() : 0;
        // Number of episodes the pack can unlock
        int nbEpisodes = coinTotal / 3;
        TextView descriptionView = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_DESCRIPTION);
        Context context = view.getContext();
        descriptionView.setText(context.getResources().getQuantityString(R.plurals.number_episodes, nbEpisodes, new Object[]{Integer.valueOf(nbEpisodes)}));

        int colorRes;
        TextView textView2;
        CharSequence originalPrice = data.getOriginalPrice();
        // A sale is shown only when an original price exists and differs from the current one. An
        // original price equal to the current price goes to the plain branch.
        boolean isOriginalPriceEmpty = originalPrice == null || originalPrice.length() == 0;
        if (!isOriginalPriceEmpty && !Intrinsics.areEqual(data.getOriginalPrice(), data.getCurrentPrice())) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(data.getOriginalPrice());
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the strike covers only the original
            // price and not the current price appended after it.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 33);
            sb.append(spannableString);
            sb.append(" " + data.getCurrentPrice());
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            textView2.setText(sb);
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            CustomViewPropertiesKt.setBackgroundColorResource(textView2, R.color.orange);
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            colorRes = R.color.black_main;
        } else {
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            String currentPrice = data.getCurrentPrice();
            textView2.setText(currentPrice != null ? currentPrice : "");
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            CustomViewPropertiesKt.setBackgroundColorResource(textView2, R.color.transparent);
            textView2 = (TextView) view.findViewById(R.id.ITEM_COIN_PACK_PRICE);
            colorRes = R.color.white;
        }
        // Both branches leave textView2 pointing at the price view and choose a text colour, black
        // on the orange sale background or white on a transparent one, applied once here.
        CustomViewPropertiesKt.setTextColorResource(textView2, colorRes);
    }

    @Override
    public Object invoke(Object view, Object data) {
        invoke((View) view, (CoinPack) data);
        return Unit.INSTANCE;
    }
}
