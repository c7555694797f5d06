/*
 * Declares an open activity type adding nothing to BaseActivity3.
 */
package sa.dalnevan.vm.activity

open class PlainActivity : BaseActivity3()
