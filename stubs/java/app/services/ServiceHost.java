// Stands in for a Google Mobile Ads SDK internal service holder (minified, no public equivalent);
// the app only passes it on.
package app.services;

public class ServiceHost {
}
