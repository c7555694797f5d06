/*
 * Each extension builds a new top-up row model, applies the caller's builder block to it, and then
 * adds it to the Epoxy collector.
 */
package sa.dalnevan.vm.ui.quickTopup.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.topUpNumber(modelInitializer: TopUpNumberModelBuilder.() -> Unit) {
    add(TopUpNumberModel_().apply(modelInitializer))
}

fun ModelCollector.topUpSummaryItem(modelInitializer: TopUpSummaryItemModelBuilder.() -> Unit) {
    add(TopUpSummaryItemModel_().apply(modelInitializer))
}

fun ModelCollector.topUpSuccessItem(modelInitializer: TopUpSuccessItemModelBuilder.() -> Unit) {
    add(TopUpSuccessItemModel_().apply(modelInitializer))
}
