/*
 * Holds two ints set at construction, exposed both as public fields and through getters.
 */
package app.dialog.util;

public class AnalyticsService {
	public int first;
	public int second;

	public AnalyticsService(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int getFirst() {
		return this.first;
	}

	public int getSecond() {
		return this.second;
	}
}
