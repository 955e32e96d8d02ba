// Stand-in for a minified SDK configuration holder of one int setting.
package config;

public class IntSetting {
    public int value;

    public IntSetting(int value) {
        this.value = value;
    }
}
