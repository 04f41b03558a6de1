/*
 * Stand-in for the UC game SDK (not rebuilt): the game's parameters for initSdk.
 */
package cn.gundam.sdk.shell.open;

public class ParamInfo {

	private int gameId;
	private UCOrientation orientation;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "gameId=" + gameId + " orientation=" + orientation;
	}
}
