package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.policy.StatisticInfo;

import java.util.Date;
import java.util.Iterator;

/**
 * Every date range in these queries leaves out both endpoints; rows stamped exactly at startDate
 * or endDate are not returned.
 */
public interface StatisticsPersistence extends GenericPersistence
{

	/**
	 * This method will store a statistic based on the given ReferenceForMSE List.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	statisticsInfo The StatisticsInfo to be stored.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public void storeStatistic( ReferenceForMSE mse,
		StatisticInfo statisticsInfo )
		throws ConnectionException;



	/**
	 * This method will get all the statistics assocaited with a given MSE and an attribute name.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	startDate Marks the beginning range to gather statistics for (exclusive).
	 * @param	endDate Marks the ending range to gather statistics for (exclusive).
	 * @param	attrName Attribute name to gather statistics by.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByAttr( ReferenceForMSE mse, Date startDate, 
		Date endDate, String attrName )
		throws ConnectionException;


	/**
	 * This method will get all the statistics assocaited with a given MSE and policy
	 * type.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	startDate Marks the beginning range to gather statistics for (exclusive).
	 * @param	endDate Marks the ending range to gather statistics for (exclusive).
	 * @param	policyType Policy type to gather statistics by.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByType( ReferenceForMSE mse, Date startDate, 
		Date endDate, int policyType )
		throws ConnectionException;


	/**
	 * This method will get all the statistics assocaited with a given MSE and event topic.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	startDate Marks the beginning range to gather statistics for (exclusive).
	 * @param	endDate Marks the ending range to gather statistics for (exclusive).
	 * @param	eventTopic Event topic to gather statistics by.
	 * @param	eventType Type of event to gather statistics by.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByEvent( ReferenceForMSE mse, Date startDate, 
		Date endDate, String eventTopic, String eventType )
		throws ConnectionException;


}
