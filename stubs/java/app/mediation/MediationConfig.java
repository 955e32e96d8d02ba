// Stands in for a Google Mobile Ads SDK internal mediation configuration (minified, no public
// equivalent); the app only passes it on.
package app.mediation;

public class MediationConfig {
}
