/*
 * Maps between the library Role enum and the fixed integer indices 0 to 5 that the code uses as
 * the last dimension of its role arrays, with Num giving that dimension's width. Both directions
 * fall back to villager for input they do not match, so neither method returns null or an index
 * outside 0 to 5.
 */
package com.seltenor.Lib;

import org.aiwolf.common.data.Role;

public class Define {
	
	// 役職のインデックス
	public static int None = -1;
	public static int Villager = 0;
	public static int Seer = 1;
	public static int Medium = 2;
	public static int BodyGuard = 3;
	public static int Possessed = 4;
	public static int WereWolf = 5;
	
	// 役職の数
	public static int Num = 6;
	
	// 人間ビットフラッグ
	// 人間以外ビットフラッグ
	public static int Human = 32;
	public static int NoHuman = 64;
	
	/**
	 * Null and any enum constant not listed both give the villager index, so callers can always
	 * use the result as an array position.
	 */
	public static int RoleIndex(final Role role) {
		// 単純な配列のインデックスなのでこれを使用
		// nullの場合は村人として扱う
	    if(role == null) return Define.Villager;
		
	    switch (role) {
	      case BODYGUARD:
	        return Define.BodyGuard;
	      case MEDIUM:
	        return Define.Medium;
	      case POSSESSED:
	        return Define.Possessed;
	      case SEER:
	        return Define.Seer;
	      case VILLAGER:
	        return Define.Villager;
	      case WEREWOLF:
	        return Define.WereWolf;
	      default:
	        return Define.Villager;
	    }
	  }
	
	/**
	 * Compares against each index constant in turn; None, negative values and anything above
	 * WereWolf all fall through to VILLAGER, so RoleType(RoleIndex(r)) gives back r for the six
	 * listed roles only.
	 */
	public static Role RoleType(final int index){
		
		if(index == Define.Villager)
		{
			return Role.VILLAGER;
		}
		else if(index == Define.Seer)
		{
			return Role.SEER;
		}
		else if(index == Define.Medium)
		{
			return Role.MEDIUM;
		}
		else if(index == Define.BodyGuard)
		{
			return Role.BODYGUARD;
		}
		else if( index == Define.Possessed)
		{
			return Role.POSSESSED;
		}
		else if(index == Define.WereWolf)
		{
			return Role.WEREWOLF;
		}
		
		// ひとまずNoneがあるので村人で返す
		return Role.VILLAGER;
	}
}
