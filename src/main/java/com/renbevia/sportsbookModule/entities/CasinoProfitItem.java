package com.renbevia.sportsbookModule.entities;

/**
 * One casino transaction row of the profit report.
 */
public class CasinoProfitItem extends ProfitItem {
}
