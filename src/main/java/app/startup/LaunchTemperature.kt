/*
 * Names cold, warm and hot launches, each with a string value.
 */
package app.startup

enum class LaunchTemperature(val value:String)
{
    COLD("cold"),
    WARM("warm"),
    HOT("hot")
}
