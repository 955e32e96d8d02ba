package ie.communicorp.bellavex;

/**
 * Generated ids of the binding variables the layouts declare, as setVariable reads them.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int item = 2;
    public static final int limitedLiveData = 3;
    public static final int model = 4;
    public static final int presenter = 5;
    // viewModel keeps 51, the id that the Event and FilterSort bindings notify
    public static final int viewModel = 51;
    public static final int vm = 6;
}
