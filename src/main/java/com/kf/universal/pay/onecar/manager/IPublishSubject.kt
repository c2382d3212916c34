/*
 * Lets an implementer be handed a PublishSubject of IManagerIntent subtypes.
 */
package com.kf.universal.pay.onecar.manager

import io.reactivex.subjects.PublishSubject

interface IPublishSubject<T: IManagerIntent> {
    fun setPublishSubject(subject: PublishSubject<T>)
}
