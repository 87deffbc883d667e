/*
 * Constants the game activity reads. A product table indexed by cash product ID pairs an analytics
 * event key with a display name. A channel number is reported to the game.
 */
package com.Valtaren.sm.baidu;

public interface IConstString {
	/**
	 * Row 0 is blank, so real products run from index 1 to 23. Column 0 is the analytics event key
	 * used by UMPayReport and PurchaseEventReport. Column 1 is the display name used by
	 * RevenuEventReport.
	 */
	static final String[][] TXSTAT_IAPS = { { "", "" },
			{ "BuyFragmentUpgrade", "万能升级碎片20个" },
			{ "BuyCharUpgradeMax", "人物一键满级" },
			{ "BuyCowboy", "解锁牛仔波派" },
			{ "BuyAmerican", "解锁美国队长波派"},
			{ "BuyPiCheng", "解锁皮城波派" },
			{ "BuySuperman", "解锁超人波派" },
			{ "BuyCharGift", "人物大礼包" },
			{ "BuyMonthCard", "超值月卡" },
			{ "BuyTenAdventure", "超级冒险十连抽" },
			{ "Buy70Diamond", "70钻石兑换" },
			{ "Buy140Diamond", "140钻石兑换" },
			{ "Buy500Diamond", "500钻石兑换" },
			{ "Buy10000Gold", "10000金币兑换" },
			{ "Buy50000Gold", "50000金币兑换" },
			{ "BuyLuckyHamburger", "幸运祝福道具" },
			{ "BuySpinachGold", "金色菠菜币道具" },
			{ "BuyMiFengMJeep", "宠物蜜蜂男jeep" },
			{ "BuyMiFengWJeep", "宠物蜜蜂女jeep" },
			{ "BuyQianShuiJeep", "宠物潜水jeep" },
			{ "BuyPetGift", "宠物大礼包" },
			{ "BuyFullGradeGift", "满级大礼包" },
			{ "BuyJiSuGift", "伴您同行大礼包" },
			{ "BuyTeHuiGift", "无敌大礼包" }, };

	static final String SDCARD_ROOT = "/sdcard/Android/data/@@/files/";
	
	/**
	 * Returned unchanged by GetSdkPlatform in the activity.
	 */
	static final int CHANNEL_ID = 3;
}
