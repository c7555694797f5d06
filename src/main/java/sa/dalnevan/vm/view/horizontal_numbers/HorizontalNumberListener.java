package sa.dalnevan.vm.view.horizontal_numbers;

/**
 * Listener for horizontal number items.
 */

public interface HorizontalNumberListener
{

}
