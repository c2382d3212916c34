package com.kf.universal.pay.onecar.view.onecar

/** A card of the pay page. */
interface ICardView {
    /** Told when the user takes (1) or drops (0) the card's item. */
    interface CardListener {
        /**
         * selected is 1 when the item is taken and 0 when it is dropped. id may be null.
         */
        fun onSelected(id: String?, selected: Int)
    }
}
