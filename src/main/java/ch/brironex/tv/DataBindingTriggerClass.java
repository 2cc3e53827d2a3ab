package ch.brironex.tv;

/**
 * Databinding
 **/
public class DataBindingTriggerClass {
}
